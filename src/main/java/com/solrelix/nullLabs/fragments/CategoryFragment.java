/*
 * Shows the news list for one category in a list fragment with a colored logo footer, and opens
 * CollectionActivity at the tapped article. Items either arrive through newInstance or are fetched
 * by refreshFragment, which empties the list, starts the AsyncDownloader and shows the progress
 * state. onLoadingFinished then takes the category's items from the downloader and rebuilds the
 * adapter and footer on the UI thread. Only the category name and color survive a saved state, so
 * a recreated fragment downloads its list again. mIsRefreshing is true from the start of a reload
 * until its results are shown or dropped.
 */
package com.solrelix.nullLabs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrelix.nullLabs.adapter.FragmentsAdapter;
import com.solrelix.nullLabs.betanewsreaderv101.CollectionActivity;
import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.test.AsyncDownloader;
import com.solrelix.nullLabs.test.ILoadingTaskListener;

import java.util.ArrayList;

public class CategoryFragment extends AbstractFragment implements ILoadingTaskListener {

	private View footerView;
	private ArrayList<Item>     mItems 			= new ArrayList<Item>();
	private FragmentsAdapter    adapter;
	private AsyncDownloader     mAsyncDownloader;
	private Constants.CATEGORY_FRAGMENT mCategory;
	private Handler 			mHandler;
	private int m_CategoryColor;
	/**
	 * Static, so shared by every instance: it holds whichever fragment newInstance built last.
	 */
	private static CategoryFragment mInstance;
	/**
	 * Set when newInstance got a null or empty list; onActivityCreated then downloads once and
	 * clears the flag.
	 */
	private boolean mIsEmptyList = false;
	private boolean mIsRefreshing = false;

	/**
	 * A non-empty list is kept as the same reference, cast to Item; otherwise the fragment is
	 * marked to download on first show.
	 */
	public static CategoryFragment newInstance(ArrayList<? extends Parcelable> mItems, int categoryColor, Constants.CATEGORY_FRAGMENT categoryFragment) {
		CategoryFragment f = new CategoryFragment();
		
		if (mItems != null && !mItems.isEmpty()) {
			f.mItems = (ArrayList<Item>) mItems;
		} else {
			f.mIsEmptyList = true;
		}
		
		f.m_CategoryColor = categoryColor;
		f.mCategory = categoryFragment;
		mInstance = f;
		return f;
	}
	
	/**
	 * Returns the static field, not this fragment, so with several pages it gives the last one
	 * created.
	 */
	public CategoryFragment getInstance() {
		return mInstance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText(R.string.greska);
		String cat = null;
		
		if (savedInstanceState != null) {
			cat = savedInstanceState.getString("category");
			m_CategoryColor = savedInstanceState.getInt("color");
		}
		
		// Precedence: items passed in are shown, else a saved category is reloaded, else only an
		// empty-list fragment downloads. Otherwise nothing loads; a page shown again while its
		// download runs (mItems null) gets its list from onLoadingFinished.
		if (mItems != null && !mItems.isEmpty()) {
			obtainData();
		} else if (cat != null) {
			mCategory = getCategoryByString(cat);
			refreshFragment(mCategory);
		} else {
			if (mIsEmptyList) {
				refreshFragment(mCategory);
				mIsEmptyList = false;
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (mCategory != null) {
			// getCategoryByString turns this string back into the enum on restore.
			outState.putString("category", mCategory.toString());
		}
		outState.putInt("color", m_CategoryColor);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void obtainData() {
		mHandler = new Handler();
		mHandler.post(mShowContentRunnable);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The footer is added after the items, so its position equals mItems.size(): with 10
		// items, rows 0 to 9 open an article and row 10, the footer, does nothing.
		if (position != mItems.size()) {
			Intent intent = new Intent(getActivity(), CollectionActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("categoryColor",m_CategoryColor);
			intent.putParcelableArrayListExtra("items", mItems);
			startActivity(intent);
		}
	}
	
	private Runnable mShowContentRunnable = new Runnable() {
		public void run() {
			adapter = new FragmentsAdapter(getActivity(), R.layout.list_section_fragment, mItems);
			// Reads item 0, so this runnable relies on the non-empty check made before obtainData
			// is called.
			System.out.println("TIP: " + mItems.get(0).getType());
			footerView = ((LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_logo, null, false);
			footerView.setBackgroundColor(m_CategoryColor);
			// Added before setListAdapter; on older Android releases a ListView accepts footers
			// only before its adapter is set.
			getListView().addFooterView(footerView);
			setListAdapter(adapter);
		}
	};

	@Override
	public void refreshFragment(Constants.CATEGORY_FRAGMENT category) {
		if (mAsyncDownloader == null) { // actual check to see if the downloader is already initialized
			mAsyncDownloader = new AsyncDownloader(this); // if it isnt we want to create the downloader
		}
		
		mIsRefreshing = true;
	  
		mCategory = category;
		
		// The old rows are dropped from the adapter and the list before the download, and both
		// references stay null until onLoadingFinished sets new ones.
		if (adapter != null) {
			adapter.clear();
			}
		mItems.clear();
		mItems = null;
		adapter = null;
		
		mAsyncDownloader.getNewsByCategory(this, mCategory); // onLoadingFinished will be called after the downloader ends it's task
		// Switches to the progress state; onLoadingFinished shows the list again.
		setListShown(false);
	}

	@Override
	public void onLoadingFinished() {
		// The fragment left with its activity; there is nothing to show the list on.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // The downloader is finished. Lets "catch" the items that he has made
				mItems = mAsyncDownloader.getItemsByCategory(mCategory);
				// A page left before the download ended has no view: onActivityCreated shows
				// mItems when it comes back.
				if (getView() == null) {
					mIsRefreshing = false;
					return;
				}
				adapter = new FragmentsAdapter(getActivity(), R.layout.list_section_fragment, mItems);

				// The old footer is removed and a fresh one inflated, so repeated refreshes leave
				// a single footer in the list.
				getListView().removeFooterView(footerView);
				footerView = ((LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_logo, null, false);
				footerView.setBackgroundColor(m_CategoryColor);
				getListView().addFooterView(footerView);
				setListAdapter(adapter);
				setListShown(true);
				mIsRefreshing = false;
			}
		});
	}

	@Override
	public Constants.CATEGORY_FRAGMENT getFragmentCategory() {
		return mCategory;
	}
	
	/**
	 * Reverses the toString() value saved in onSaveInstanceState; a string that matches no case
	 * gives null, and a null string throws from the switch.
	 */
	public Constants.CATEGORY_FRAGMENT getCategoryByString(String category) {
		Constants.CATEGORY_FRAGMENT mCategory = null;
		
		switch (category) {
		case "NASLOVNA":
			mCategory = Constants.CATEGORY_FRAGMENT.NASLOVNA;
			break;
		case "ZELENA_SRBIJA":
			mCategory = Constants.CATEGORY_FRAGMENT.ZELENA_SRBIJA;
			break;
		case "IZJAVA_DANA":
			mCategory = Constants.CATEGORY_FRAGMENT.IZJAVA_DANA;
			break;
		case "TEHNOLOGIJA":
			mCategory = Constants.CATEGORY_FRAGMENT.TEHNOLOGIJA;
			break;
		case "OMS":
			mCategory = Constants.CATEGORY_FRAGMENT.OMS;
			break;
		case "SCENA":
			mCategory = Constants.CATEGORY_FRAGMENT.SCENA;
			break;
		case "SPORT":
			mCategory = Constants.CATEGORY_FRAGMENT.SPORT;
			break;
		case "VESTI":
			mCategory = Constants.CATEGORY_FRAGMENT.VESTI;
			break;
		case "ZANIMLJIVOSTI":
			mCategory = Constants.CATEGORY_FRAGMENT.ZANIMLJIVOSTI;
			break;
		case "EKONOMIJA":
			mCategory = Constants.CATEGORY_FRAGMENT.EKONOMIJA;
			break;
		}
		
		return mCategory;
	}
	
	/**
	 * Lets other code set or clear the flag that isRefreshing reports.
	 */
	public void setIsRefreshing(boolean isRefreshing) {
		mIsRefreshing = isRefreshing;
	}
	
	@Override
	public boolean isRefreshing() {
		return mIsRefreshing;
	}
}
