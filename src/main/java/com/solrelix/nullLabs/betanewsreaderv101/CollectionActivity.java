/*
 * Shows a list of news items, passed in the starting Intent, as swipeable pages, each an HTML
 * rendering of one item in a WebView. onCreate reads the "items" list, tints the action bar when a
 * "categoryColor" extra is present, and hands the list to a FragmentStatePagerAdapter whose
 * getItem builds one ArticleFragment per position. The pager then jumps to the "position" extra.
 * Each ArticleFragment carries its item in its arguments bundle and builds its page only when its
 * view is created.
 */
package com.solrelix.nullLabs.betanewsreaderv101;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.HtmlTags;
import com.solrelix.nullLabs.items.NewsItem;
import com.solrelix.nullLabs.test.SharedPreferenceManager;

import java.util.ArrayList;

/**
 * Shows the articles of one list, one page each, opened at the tapped one.
 */
public class CollectionActivity extends ActionBarActivity {

	/**
	 * Read from the Intent before the adapter is set, since getCount and getItem both use it.
	 */
	private ArrayList<NewsItem> mItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);

		mItems = getIntent().getParcelableArrayListExtra("items");

		// Only CategoryFragment passes its colour; the front page keeps the default bar.
		if (getIntent().hasExtra("categoryColor")) {
			// The default 0 is never used here, because hasExtra was checked first.
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getIntent().getIntExtra("categoryColor", 0)));
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		// FragmentStatePagerAdapter keeps fragments only for pages near the current one and saves
		// the state of the rest, so a long list does not keep every WebView alive.
		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The pager calls this lazily for positions near the current one; the item reaches
				// the fragment through its arguments, not a field.
				return ArticleFragment.newInstance(mItems.get(position));
			}

			@Override
			public int getCount() {
				return mItems.size();
			}
		});
		// Indexes mItems, so 2 opens the third article; without the extra the first one opens.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	/**
	 * One article as an HTML page.
	 */
	public static class ArticleFragment extends Fragment {

		/**
		 * Arguments are used because the framework recreates fragments through the no-argument
		 * constructor and restores only this bundle.
		 */
		static ArticleFragment newInstance(NewsItem item) {
			ArticleFragment f = new ArticleFragment();
			Bundle args = new Bundle();
			args.putParcelable("item", item);
			f.setArguments(args);
			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			NewsItem item = getArguments().getParcelable("item");
			// The time is cut to its first five characters, so "10:30:00" shows as "10:30"; a
			// created time must have at least five characters or substring throws.
			String html = Constants.HTML_HEADER
					+ HtmlTags.h1(item.getTitle())
					+ HtmlTags.imageParams(item.getImageUrl(), 300)
					+ HtmlTags.p(HtmlTags.italic(item.getCreatedDayname() + ", " + item.getCreatedDate() + " "
							+ item.getCreatedTime().substring(0, 5)))
					+ HtmlTags.div() + item.getText() + HtmlTags.divEnd()
					+ HtmlTags.p(HtmlTags.bold(item.getItemAgency()))
					+ HtmlTags.bodyEnd() + HtmlTags.htmlEnd();

			WebView webView = new WebView(getActivity());
			// Read again for each page, so a changed font setting applies to pages created after
			// the change.
			webView.getSettings().setTextZoom(SharedPreferenceManager.getFontSize(getActivity()));
			// The asset base lets the page load style.css.
			webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
			return webView;
		}
	}
}
