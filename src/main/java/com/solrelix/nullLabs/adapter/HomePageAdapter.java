/*
 * Builds one Row per item once in the constructor, picking the row class from the item's numeric
 * type. It then answers the list view's getView and getItemViewType calls by position from that
 * rows list. Besides the first-item, other-item and title-only rows, type 3 gets a section row,
 * and image rows share one ImageLoader.
 */
package com.solrelix.nullLabs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solrelix.nullLabs.items.Constants.ITEM_TYPE;
import com.solrelix.nullLabs.items.ImageLoader;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.items.NewsItem;
import com.solrelix.nullLabs.rows.FirstItemRow;
import com.solrelix.nullLabs.rows.OnlyTitleRow;
import com.solrelix.nullLabs.rows.OtherItemRow;
import com.solrelix.nullLabs.rows.Row;
import com.solrelix.nullLabs.rows.SectionRow;

import java.util.ArrayList;

public class HomePageAdapter extends ArrayAdapter<Item> {
		
	
		private Context mContext;
		private ImageLoader mImageLoader;
		private ArrayList<Item> mItems;
		private LayoutInflater mInflater;
		private ArrayList<Row> rows;
		
		public HomePageAdapter(Context pContext, int pResource, ArrayList<Item> pItems) {
				super(pContext, pResource, pItems);
				
				mItems = pItems;
				mContext = pContext;
				
				mImageLoader = new ImageLoader(pContext);
				
				rows = new ArrayList<Row>();
				
				
				// Types 0 to 3 map to first-item, other-item, title-only and section rows, each
				// with the item cast to NewsItem; an item of any other type adds no row.
				for(Item item : pItems){
					if(item.getType() == 0){
						rows.add(new FirstItemRow((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
								(NewsItem) item, mImageLoader, pContext));
					}
					else if(item.getType() == 1){
						rows.add(new OtherItemRow((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
								(NewsItem) item, mImageLoader, pContext));
					}
					else if(item.getType() == 2){
						rows.add(new OnlyTitleRow((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
								(NewsItem) item, pContext));
					}
					else if(item.getType() == 3){
						rows.add(new SectionRow((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
								(NewsItem) item, pContext));
					}
				}
				
				
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The row for this position builds the view from the recycled view it is given; parent
			// is not passed on.
			return rows.get(position).getView(convertView);
		}
		
		@Override
	    public int getViewTypeCount(){
	            // One view type per ITEM_TYPE constant, so recycled views are pooled separately
	            // for each row kind.
	            return ITEM_TYPE.values().length;
	    }
	
		
		@Override
		public int getItemViewType(int position) {	
			
			// Converts the row's kind to the number the list view pools recycled views by, e.g. a
			// SECTION_ITEM row gives 3; a kind none of the checks match gives -1.
			ITEM_TYPE tip = rows.get(position).getViewType();
			if(tip == ITEM_TYPE.FIRST_ITEM_IN_LISTVIEW) return 0; 
			if(tip == ITEM_TYPE.NEWS_ITEM) return 1; 
			if(tip == ITEM_TYPE.ONLY_TITLE_ITEM) return 2;
			if(tip == ITEM_TYPE.SECTION_ITEM) return 3;
			
			return -1;
		}

}
