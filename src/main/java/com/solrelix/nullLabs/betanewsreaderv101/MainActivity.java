/*
 * Hosts a swipeable pager of news category pages under a sliding tab strip and recolors the action
 * bar to match the selected page. onCreate copies ten parcelable article lists from the launching
 * intent into static fields, reads the category titles, and wires the adapter, pager and tab strip
 * together. The nested adapter builds each page's fragment from those static lists and records it
 * by position. refreshFragment later looks a fragment up by the position that the page listener
 * stored. The page listener also calls changeColor, which keeps the previous background in
 * oldBackground so that each change can fade from the last color.
 */
package com.solrelix.nullLabs.betanewsreaderv101;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.solrelix.nullLabs.fragments.AbstractFragment;
import com.solrelix.nullLabs.fragments.CategoryFragment;
import com.solrelix.nullLabs.fragments.HomePageFragment;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.test.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends ActionBarActivity implements ActionBar.TabListener
{
	/**
	 * Created in onCreate before the pager gets it; refreshFragment asks it for the fragment at
	 * the current position.
	 */
	AppSectionsPagerAdapter 	mAppSectionsPagerAdapter;
	ViewPager 			        mViewPager;
	/**
	 * Overwritten by the adapter each time getItem builds a page, so it holds the most recently
	 * created fragment, which need not be the one on screen.
	 */
	AbstractFragment 		    mCurrentFragment;
	/**
	 * Static, so it is shared by every instance of the activity; written by getItem whenever a
	 * page is built and by onPageSelected for positions 1 to 9, while position 0 leaves it
	 * unchanged in the listener.
	 */
	static Constants.CATEGORY_FRAGMENT    mCurrentCategoryFragment;
    private PagerSlidingTabStrip tabs;
    /**
     * Layered drawable from the previous changeColor call; it stays null until the first call,
     * which selects the branch with no transition.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB value that every changeColor call replaces with its argument, on any API level.
     */
    private int currentColor = 0xFF666666;
    /**
     * Created during construction on the thread that builds the activity, so drawable frames
     * scheduled through drawableCallback are posted to that thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * When true, each page gets its category color; when false, every page uses category_default.
     * It is read in onCreate and read again on every scroll callback.
     */
    private boolean m_DiffColors = true;
    /**
     * getItem appends to this list for positions 0 to 9; the default branch does not, and no shown
     * code removes entries.
     */
    private ArrayList<AbstractFragment> mFragments = new ArrayList<AbstractFragment>();
    
    /**
     * Last position reported by onPageSelected; it starts at 0 to match the page the pager opens
     * on.
     */
    private int mCurrentFragmentPosition;
    
    /**
     * One static list per intent key, kept static so that the static nested adapter can pass them
     * to the fragments it builds; a key absent from the intent leaves its list null.
     */
    static ArrayList<? extends Parcelable> mNaslovna, mSport, mEkonomija, mZanimljivosti, mScena, mTehnologija, mIzjavaDana, mZelenaSrbija, mOms, mVesti;
    MainActivity instance;
    /**
     * Its length sets how many pages the adapter reports, and each entry is the title for the page
     * at the same index.
     */
    private static String[] CATEGORIES;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        
        // Reset so that a refresh requested before any swipe targets the first page.
        mCurrentFragmentPosition = 0;       
        
        // Read here so that the first onPageSelected already knows which color mode applies.
        m_DiffColors = SharedPreferenceManager.isDifferentColor(getBaseContext());
        					
    	// Each key feeds the fragment at a fixed position in getItem: naslovna to 0, vesti to 1,
    	// ekonomija to 2, sport to 3, and so on up to oms at 9.
    	mNaslovna 		= getIntent().getParcelableArrayListExtra("naslovna");
    	mSport	 		= getIntent().getParcelableArrayListExtra("sport");     	
    	mEkonomija 		= getIntent().getParcelableArrayListExtra("ekonomija");     		
    	mZanimljivosti 	= getIntent().getParcelableArrayListExtra("zanimljivosti");    
    	mScena 			= getIntent().getParcelableArrayListExtra("scena");    	 	
    	mTehnologija	= getIntent().getParcelableArrayListExtra("tehnologija");     		 	
    	mIzjavaDana 	= getIntent().getParcelableArrayListExtra("izjava_dana"); 
    	mZelenaSrbija 	= getIntent().getParcelableArrayListExtra("zelena_srbija"); 
    	mOms 			= getIntent().getParcelableArrayListExtra("oms"); 
    	mVesti 			= getIntent().getParcelableArrayListExtra("vesti");
    	
    	// Must be set before setAdapter below, because getCount and getPageTitle read this array
    	// once the adapter is attached.
    	CATEGORIES = getResources().getStringArray(R.array.categories);
    	
        getIntent().getExtras();
        
                		
		// Passing the activity gives the static adapter access to mCurrentFragment and mFragments.
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), this);
		
        final ActionBar actionBar = getSupportActionBar();
        // Starts from the default color; changeColor replaces this background on the first page
        // selection.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.category_default)));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.beta_header_logo);
        actionBar.setDisplayShowTitleEnabled(false);
        
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
                                       
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setIndicatorHeight(12);        
        
       // Given to the tab strip rather than to the pager, because the strip registers itself as
       // the pager's listener and forwards each event to this delegate.
       ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                
            	// Stored before the switch, so that the refresh menu item targets this page even
            	// for a position that no case handles.
            	mCurrentFragmentPosition = position;
            	
                // Each case sets the icon and, if m_DiffColors is set, the category color,
                // otherwise category_default. Position 0 uses the vesti color and keeps
                // mCurrentCategoryFragment. A position past 9 matches no case, so the bar keeps
                // its previous look.
                switch(position){
                case 0:                	
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_vesti));
                	else changeColor(getResources().getColor(R.color.category_default));
                	
                	break;
                	
                case 1:                	
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.VESTI;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_vesti));
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                	
                case 2:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.EKONOMIJA;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_ekonomija));
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                	
                case 3:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.SPORT;
                	// Sport and zelena srbija at position 8 are the only pages with their own
                	// header icon; every other case restores beta_header_logo.
                	actionBar.setIcon(R.drawable.beta_sport_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_sport));  
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                	
                case 4:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.ZANIMLJIVOSTI;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_zabava));
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                case 5:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.SCENA;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_scena));
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                case 6:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.TEHNOLOGIJA;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_tehnologija));
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                case 7:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.IZJAVA_DANA;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_komentar)) ;  
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                case 8:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.ZELENA_SRBIJA;
                	actionBar.setIcon(R.drawable.zelena_srbija_logo);
                	if(m_DiffColors) changeColor(getResources().getColor(R.color.category_zelena_srbija)); 
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                case 9:
                	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.OMS;
                	actionBar.setIcon(R.drawable.beta_header_logo);
                	if(m_DiffColors)  changeColor(getResources().getColor(R.color.category_oms)) ; 
                	else changeColor(getResources().getColor(R.color.category_default));
                	break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            	// Runs for every scroll offset update, so the preference is read many times per
            	// swipe, and a change made in Settings applies at the next page selection.
            	m_DiffColors = SharedPreferenceManager.isDifferentColor(getBaseContext());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
       	};                
        
        tabs.setOnPageChangeListener(onPageChangeListener);
        
        // Binding the strip makes it build its tabs from the adapter and take over the pager's
        // change listener, which is why the delegate is set just above.
        tabs.setViewPager(mViewPager);
        // Only the starting indicator color; changeColor replaces it on the first page selection.
        tabs.setIndicatorColor(android.graphics.Color.parseColor("#112335"));        
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       
        // Every branch falls through to the superclass call, so the return value is always the
        // superclass result.
        if (item.getItemId() == R.id.action_refresh){
        	refreshFragment();
        }
        else if (item.getItemId() == R.id.action_settings){        	
        	// The color preference changed there is picked up at the next scroll, not when this
        	// activity resumes.
        	Intent intent=new Intent(this, Settings.class);
        	startActivity(intent);
        }
        else if (item.getItemId() == R.id.action_about){
      	
        	showAboutDialog();
        }
        
        return super.onOptionsItemSelected(item);              
    }
    
	public void showAboutDialog() {
		
		// setCancelable(false) stops the back key and outside taps from closing the dialog, so
		// only the OK button dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setIcon(R.drawable.beta_header_logo)
		.setTitle(" ")
		.setMessage(getResources().getString(R.string.about_dialog_text))	
		.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {						
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();

		alert.show();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}


	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		
		// Moves the pager to the same index as the chosen action bar tab.
		mViewPager.setCurrentItem(tab.getPosition());
		Toast.makeText(getApplicationContext(), "ASD", Toast.LENGTH_SHORT).show();
		
	}


	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
	public void progressOn()
	{
	}
	
	public void progressOff()
	{
		
	}
	
	/**
	 * Refreshes the page last reported by onPageSelected. It does nothing when that position was
	 * never instantiated, or while a refresh is still running, so requests do not overlap.
	 */
	private void refreshFragment()
	{
			
		// The lookup goes by position in the adapter's map rather than through mCurrentFragment,
		// because the pager also builds neighboring pages ahead of time, and mCurrentFragment then
		// holds the last page built, often a neighbor.
		AbstractFragment fragm = mAppSectionsPagerAdapter.getFragment(mCurrentFragmentPosition);
		if(fragm != null)
			if(!fragm.isRefreshing())
				fragm.refreshFragment(fragm.getFragmentCategory());
		
	}
	
	private void showAlertDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// setCancelable(false) leaves the positive button as the only way out, and that button
		// finishes the activity.
		alertDialogBuilder.setTitle("Greška");
		alertDialogBuilder
				.setMessage("Ne postoji veza sa internetom.")
				.setCancelable(false)
				.setPositiveButton("U redu", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}
						);

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

   
    // CHANGE THE COLOR OF THE ACTION BAR (AND THE BACKGROUND OF THE ACTION BAR ITEMS)
    public void changeColor(int newColor) {
    	// Guards calls made before onCreate has found the strip; the background update below still
    	// runs.
    	if(tabs != null){
    		
    		// Colors are compared by resolved value. Sport, scena and zelena srbija get a separate
    		// selector color for the indicator, while any other color is used as the indicator
    		// itself. If two resources resolve to the same value, the first matching branch wins.
    		if(newColor == getResources().getColor(R.color.category_sport)){
    			tabs.setIndicatorColor(getResources().getColor(R.color.category_selector_sport));
    		}else if(newColor == getResources().getColor(R.color.category_scena)){
    			tabs.setIndicatorColor(getResources().getColor(R.color.category_selector_scena));
    		}else if(newColor == getResources().getColor(R.color.category_zelena_srbija)){
    			tabs.setIndicatorColor(getResources().getColor(R.color.category_selector_zelena_srbija));
    		}else
    			tabs.setIndicatorColor(newColor);
    		
    	}
    	
    	// Below API 11 only currentColor changes, and the bar keeps its background.
    	if (Build.VERSION.SDK_INT >= 11) {

            final ColorDrawable cd = new ColorDrawable(newColor);
            final Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
            // The category color is the bottom layer, and the actionbar_bottom drawable is drawn
            // over it.
            final LayerDrawable ld = new LayerDrawable(new Drawable[] { cd, bottom });

            // First call: there is nothing to fade from, so the new layer is shown without a
            // transition.
            if (oldBackground == null) {
                if (Build.VERSION.SDK_INT < 17) {
                    // Below API 17 the drawable is not set here; the action bar receives it when
                    // the drawable invalidates itself through drawableCallback.
                    ld.setCallback(drawableCallback);
                } else {
                    getSupportActionBar().setBackgroundDrawable(ld);
                }

            } else {
                // Crossfades from the previous layer to the new one over 200 milliseconds; for
                // example, swiping from sport to scena fades the sport layer into the scena layer.
                final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
                // below API 17 the action bar background is updated through drawableCallback
                if (Build.VERSION.SDK_INT < 17) {
                    td.setCallback(drawableCallback);
                } else {
                    getSupportActionBar().setBackgroundDrawable(td);
                }
                td.startTransition(200);

            }

            // Kept so that the next call fades from this layer instead of from the default
            // background.
            oldBackground = ld;
            
        } 
        
        currentColor = newColor;
    }
    
    /**
     * Each invalidate sets the drawable again as the bar background, which is how transition
     * frames reach the action bar below API 17; scheduling goes through the activity's handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The handler's postAtTime takes an uptime-based time, the same clock a drawable uses
            // when it schedules frames.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
	
    /**
     * Static nested adapter, so it reaches the activity only through the instance passed in.
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position. After the activity is recreated, restored fragments skip getItem, so
     * instantiateItem records them in mFragmentTags.
     */
    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    	 /**
    	  * Owning activity, used to reach its fields and resources from this static class.
    	  */
    	 private MainActivity mInstance;
    	 /**
    	  * Maps position to fragment. getItem and instantiateItem both write it, and
    	  * instantiateItem's write also covers fragments restored by the FragmentManager. Entries
    	  * remain after destroyItem, since FragmentPagerAdapter detaches fragments rather than
    	  * removing them.
    	  */
    	 private HashMap<Integer, AbstractFragment> mFragmentTags;
    	 /**
    	  * Holds a single icon, which getPageIconResId uses only for position 0.
    	  */
    	 private final int[] ICONS = {R.drawable.ic_action_action_home};

        public AppSectionsPagerAdapter(FragmentManager fm, MainActivity instance) {
            super(fm);
            
            mFragmentTags = new HashMap<Integer, AbstractFragment>();
           
            mInstance = instance;
        }

        @Override
        public Fragment getItem(int i) {
        	
        	
        	// Each case builds the fragment for a fixed category from the matching static list,
        	// records it as current, appends it to mFragments and maps it by position. The home
        	// page uses HomePageFragment without a color; the other pages pass their category
        	// color and enum value.
        	switch (i) {
            case 0:
            	mInstance.mCurrentFragment = HomePageFragment.newInstance(mNaslovna);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.NASLOVNA;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 1:
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mVesti, mInstance.getResources().getColor(R.color.category_vesti), Constants.CATEGORY_FRAGMENT.VESTI);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.VESTI;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 2:
	            mInstance.mCurrentFragment = CategoryFragment.newInstance(mEkonomija, mInstance.getResources().getColor(R.color.category_ekonomija), Constants.CATEGORY_FRAGMENT.EKONOMIJA);
	            mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.EKONOMIJA;
	            mInstance.mFragments.add(mInstance.mCurrentFragment);
	            mFragmentTags.put(i, mInstance.mCurrentFragment);
	            return mInstance.mCurrentFragment;
            case 3:	            
	            mInstance.mCurrentFragment = CategoryFragment.newInstance(mSport, mInstance.getResources().getColor(R.color.category_sport), Constants.CATEGORY_FRAGMENT.SPORT);
	            mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.SPORT;
	            mInstance.mFragments.add(mInstance.mCurrentFragment);
	            mFragmentTags.put(i, mInstance.mCurrentFragment);
	            return mInstance.mCurrentFragment;
            case 4:
                mInstance.mCurrentFragment = CategoryFragment.newInstance(mZanimljivosti, mInstance.getResources().getColor(R.color.category_zabava), Constants.CATEGORY_FRAGMENT.ZANIMLJIVOSTI);
                mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.ZANIMLJIVOSTI;
                mInstance.mFragments.add(mInstance.mCurrentFragment);
                mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 5:            	
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mScena, mInstance.getResources().getColor(R.color.category_scena), Constants.CATEGORY_FRAGMENT.SCENA);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.SCENA;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 6:
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mTehnologija, mInstance.getResources().getColor(R.color.category_tehnologija), Constants.CATEGORY_FRAGMENT.TEHNOLOGIJA);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.TEHNOLOGIJA;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 7: 
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mIzjavaDana, mInstance.getResources().getColor(R.color.category_komentar), Constants.CATEGORY_FRAGMENT.IZJAVA_DANA);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.IZJAVA_DANA;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 8: 
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mZelenaSrbija, mInstance.getResources().getColor(R.color.category_zelena_srbija), Constants.CATEGORY_FRAGMENT.ZELENA_SRBIJA);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.ZELENA_SRBIJA;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            case 9:
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mOms, mInstance.getResources().getColor(R.color.category_oms), Constants.CATEGORY_FRAGMENT.OMS);
            	mCurrentCategoryFragment = Constants.CATEGORY_FRAGMENT.OMS;
            	mInstance.mFragments.add(mInstance.mCurrentFragment);
            	mFragmentTags.put(i, mInstance.mCurrentFragment);
                return mInstance.mCurrentFragment;
            // Used when CATEGORIES has more than ten entries.
            default:
            	// Builds a page from the sport list with the default color. It is not added to
            	// mFragments or mapped here, but instantiateItem still maps it by position.
            	mInstance.mCurrentFragment = CategoryFragment.newInstance(mSport, mInstance.getResources().getColor(R.color.category_default), Constants.CATEGORY_FRAGMENT.NASLOVNA);
                return mInstance.mCurrentFragment;
        }
            
   
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	// The superclass returns the fragment already held under this position's tag, or calls
        	// getItem for a new one; mapping the result here covers both paths.
        	AbstractFragment fragment = (AbstractFragment) super.instantiateItem(container, position);
        	mFragmentTags.put(position, fragment);
        	return fragment;
        }

        @Override
        public void destroyItem (ViewGroup container, int position, Object object){
        	// Only delegates, so the map entry for this position stays.
        	super.destroyItem(container, position, object);
        }

        public AbstractFragment getFragment(int pos)
        {
        	// Returns null for a position never instantiated; refreshFragment checks for that.
        	return mFragmentTags.get(pos);
        }
        
       
        @Override
        public int getCount() {
            // Ten titles give positions 0 to 9, which all have cases in getItem; any extra title
            // reaches its default branch.
            return CATEGORIES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
        	return CATEGORIES[position];
        	
        }

		@Override
		public int getPageIconResId(int position) {
			// Position 0 gets the home icon, and every other position returns 0, which is not a
			// valid resource id.
			return position > 0 ? 0 : ICONS[0];
		}
    }

	
}
