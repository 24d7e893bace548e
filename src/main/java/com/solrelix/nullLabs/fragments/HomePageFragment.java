/*
 * Builds the front page as one list fragment: the first article as a header row, the next two in a
 * two-column grid header, and the rest as ordinary rows with a logo footer. Every row and cell
 * opens CollectionActivity at the matching index of mItems. The list is built by
 * mShowContentRunnable. It is posted from obtainData on first show, or from onLoadingFinished
 * after refreshFragment has removed the headers, emptied the lists and started the
 * AsyncDownloader. A refresh keeps the footer already in the list, while a recreated view has
 * none; mUpdateFooter and mFromBack track which case applies.
 */
package com.solrelix.nullLabs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.solrelix.nullLabs.adapter.GridViewPageAdapter;
import com.solrelix.nullLabs.adapter.HomePageAdapter;
import com.solrelix.nullLabs.betanewsreaderv101.CollectionActivity;
import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.test.AsyncDownloader;
import com.solrelix.nullLabs.test.ILoadingTaskListener;

import java.util.ArrayList;

public class HomePageFragment extends AbstractFragment implements ILoadingTaskListener {

	private ArrayList<Item> mTempItems		  = new ArrayList<Item>();
	private ArrayList<Item> mItems		  	  = new ArrayList<Item>();
	private ArrayList<Item> mGridItems		  = new ArrayList<Item>();
	private ArrayList<Item> mFirstItem		  = new ArrayList<Item>();
	HomePageAdapter		    adapter;
	GridView gridView;
	ListView firstItem;
	HomePageAdapter firstItemAdapter;
	GridViewPageAdapter gridViewAdapter;
	private AsyncDownloader     mAsyncDownloader;
	private Constants.CATEGORY_FRAGMENT mCategory;
	private Handler 			mHandler;
	/**
	 * True when the next build must add a footer; false after a plain refresh, whose list still
	 * holds the old footer.
	 */
	boolean mUpdateFooter 		= true;
	/**
	 * True when the view was recreated from saved state, so the refresh that follows must add a
	 * new footer.
	 */
	boolean mFromBack			= false;
	private boolean mIsRefreshing     = false;

	/**
	 * A null or empty list shows nothing until a refresh.
	 */
	public static HomePageFragment newInstance(ArrayList<? extends Parcelable> mItems) {
		HomePageFragment f = new HomePageFragment();
		f.mItems = (ArrayList<Item>) mItems;
		return f;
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
		}
		
		// Items from newInstance are shown directly with a footer; otherwise a saved category
		// triggers a download, and with neither, nothing is loaded.
		if (mItems != null && !mItems.isEmpty()) {
			mUpdateFooter = true;
			mFromBack	  = false;
			obtainData();
		} else if (cat != null) {
			mFromBack	  = true;
			mCategory = getCategoryByString(cat);
			refreshFragment(mCategory);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onActivityCreated reads it back and downloads the front page again.
		outState.putString("category", getFragmentCategory().toString());
	}

	private void obtainData() {
		// Hides the list behind the progress state until the posted runnable has built it.
		setListShown(false);
		mHandler = new Handler();
		mHandler.post(mShowContentRunnable);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Outer rows start after the two headers: item k of the trailing list, which is
		// mItems[k+3], sits at position k+2, so position+1 is its index in mItems. With 10 items,
		// the rows are positions 2 to 8 and the footer is position 9, which the mItems.size()-1
		// check excludes.
		if (position != mItems.size() - 1) {
		Intent intent = new Intent(getActivity(), CollectionActivity.class);
		intent.putParcelableArrayListExtra("items", mItems);
		intent.putExtra("position", position+1);
		startActivity(intent);
		}
	}
	
	/**
	 * Linear search by title: returns the first index whose title equals it, or -1 when none does;
	 * a null title throws.
	 */
	public int findPosition(ArrayList<? extends Parcelable> mItems, String title) {
		
		for (int i = 0; i < mItems.size();i++ ) {
			Item temp = (Item) mItems.get(i);
			if (title.equals(temp.getTitle())) {
				return i;
			}
		}
		
		return -1;
	}
	
	public int findPositionByCategory(ArrayList<? extends Parcelable> mItems, String category) {

		for (int i = 0; i < mItems.size();i++ ) {
			Item temp = (Item) mItems.get(i);
			if (category.equals(temp.getCategory())) {
				return i;
			}
		}
		
		return -1;
	}
	
	private Runnable mShowContentRunnable = new Runnable() {
		public void run() {
			// A page left since this was posted has no view: onActivityCreated shows mItems when
			// it comes back, with header lists built again from empty.
			if (getView() == null)
				return;
			// A failed download leaves mItems empty: the error text shows instead of the list.
			if (mItems.isEmpty()) {
				setListShown(true);
				return;
			}
			mFirstItem.clear();
			mGridItems.clear();
			
			mFirstItem.add(mItems.get(0));
			
			// Items 1 and 2 fill the grid, so the list must hold at least three items at this
			// point.
			for (int i = 1; i < 3; i++) {
				mGridItems.add(mItems.get(i));
			}
			
			gridViewAdapter = new GridViewPageAdapter(getActivity(), R.layout.list_section_fragment, mGridItems);
			gridView = new GridView(getActivity());
		
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					Intent intent = new Intent(getActivity(), CollectionActivity.class);
					// The grid index is mapped back to mItems by title, so the first article with
					// an equal title is the one opened.
					intent.putExtra("position", findPosition(mItems, mGridItems.get(position).getTitle()));
					intent.putParcelableArrayListExtra("items", mItems);
					startActivity(intent);
				}
			});
			
			gridView.setNumColumns(2);
			gridView.setPadding(0, 0, 0, 0);
			gridView.setHorizontalSpacing(0);
			gridView.setVerticalSpacing(0);
			gridView.setAdapter(gridViewAdapter);
		
			firstItem = new ListView(getActivity());
			
			firstItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
					Intent intent = new Intent(getActivity(), CollectionActivity.class);
					intent.putParcelableArrayListExtra("items", mItems);
					// The header list has one row, so position is 0, the index of the first
					// article in mItems.
					intent.putExtra("position", position);
					startActivity(intent);
					
				}

			});
			
			// Changes the Item object itself, which is also element 0 of mItems and so is part of
			// what CollectionActivity receives.
			mFirstItem.get(0).setType(0);
			firstItemAdapter = new HomePageAdapter(getActivity(), R.layout.list_section_fragment, mFirstItem);
			firstItem.setAdapter(firstItemAdapter);
			
			// firstItem is added first, so the outer list's headers are position 0 (first article)
			// and position 1 (grid).
			getListView().addHeaderView(firstItem);
			getListView().addHeaderView(gridView);
			
			mTempItems = new ArrayList<Item>();
			// Copies items from index 3 to the end; with 10 items that is indices 3 to 9, seven
			// rows.
			mTempItems.addAll(mItems.subList(3, mItems.size()));
			
			if (mUpdateFooter) {
				View footerView = ((LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_logo, null, false);
				getListView().addFooterView(footerView);
			}

			adapter = new HomePageAdapter(getActivity(), R.layout.list_section_fragment, mTempItems);
			setListAdapter(adapter);
			setListShown(true);
		}
	};

	@Override
	public void refreshFragment(Constants.CATEGORY_FRAGMENT category) {
		if (mAsyncDownloader == null) { // actual check to see if the downloader is already initialized
			mAsyncDownloader = new AsyncDownloader(this); // if it isnt we want to create the downloader
		}
		
		mIsRefreshing = true;
	  
		mCategory = category;
		
				
		// Headers are removed because the runnable adds new ones on each build; the footer is left
		// in place.
		getListView().removeHeaderView(firstItem);
		getListView().removeHeaderView(gridView);
		
		if (firstItemAdapter != null)
			firstItemAdapter.clear();
		if (adapter != null)
			adapter.clear();
		if (gridViewAdapter != null)
			gridViewAdapter.clear();

		mItems.clear();
		mTempItems.clear();
		mGridItems.clear();
	
		mTempItems = new ArrayList<Item>();
		mGridItems = new ArrayList<Item>();
		
		mItems = null;
		adapter = null;
		mAsyncDownloader.getNewsByCategory(this, mCategory); // onLoadingFinished will be called after the downloader ends it's task
		
		// After a restore the view has no footer yet, so this build needs one; any other refresh
		// keeps the existing footer.
		if (mFromBack) {
			mUpdateFooter = true;
			mFromBack	  = false;
		} else {
			mUpdateFooter = false;
		}
		
		setListShown(false);
	}

	@Override
	public Constants.CATEGORY_FRAGMENT getFragmentCategory() {
		// Always the front page, whatever mCategory holds, so onSaveInstanceState stores that
		// name.
		return Constants.CATEGORY_FRAGMENT.NASLOVNA;
	}

	@Override
	public void onLoadingFinished() {
		// Takes the downloaded list and builds the view through the posted runnable; the flag is
		// cleared once the post is queued, before the list is shown.
		mItems = mAsyncDownloader.getItemsByCategory(mCategory);
		mHandler = new Handler();
		mHandler.post(mShowContentRunnable);
		mIsRefreshing = false;
	}
	
	/**
	 * Maps the saved enum name back to the constant; an unmatched string gives null.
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
	
	@Override
	public boolean isRefreshing() {
		return mIsRefreshing;
	}
}
