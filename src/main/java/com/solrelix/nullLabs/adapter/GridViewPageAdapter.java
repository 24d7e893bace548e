/*
 * Shows news items as cells built from one layout, filling in the title, the image and a shortened
 * creation time for each position. It uses the view holder pattern: a newly inflated view stores
 * its looked-up child views in a ViewHolder tag, so a recycled view skips findViewById. Images are
 * loaded through one ImageLoader shared by all cells.
 */
package com.solrelix.nullLabs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.ImageLoader;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.items.NewsItem;

import java.util.ArrayList;

public class GridViewPageAdapter extends ArrayAdapter<Item> {
		
	
		private Context mContext;
		private ImageLoader mImageLoader;
		private ArrayList<Item> mItems;
		private LayoutInflater mInflater;
		
		public GridViewPageAdapter(Context pContext, int pResource, ArrayList<Item> pItems) {
				super(pContext, pResource, pItems);
				
				mItems = pItems;
				mContext = pContext;
				
				mImageLoader = new ImageLoader(pContext);
				
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The inflater is fetched again on each call but is only used when no recycled view is
			// given.
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View rowView = convertView;
			ViewHolder holder;
			
			if (rowView == null) {				// if coming in first time there is no view
				holder = new ViewHolder();
				rowView = mInflater.inflate(R.layout.home_page_main_first_item, parent, false);
				
				holder.title = (TextView) rowView.findViewById(R.id.naslov);
				holder.image = (ImageView) rowView.findViewById(R.id.slika);
				holder.date = (TextView) rowView.findViewById(R.id.textView2);
				
				rowView.setTag(holder);
			}
			else {									// if coming in later, there is a recycled view, so we reuse its holder
				holder = (ViewHolder) rowView.getTag();
			}
			
			// The cast needs every item to be a NewsItem; for a null entry the view is returned
			// without being filled.
			NewsItem newsItem = (NewsItem) mItems.get(position);
			
			if(newsItem != null){
				holder.title.setText(newsItem.getTitle());
				// Keeps the first five characters of the creation time, e.g. "abcdefgh" becomes
				// "abcde"; a shorter string makes substring throw StringIndexOutOfBoundsException.
				holder.date.setText(newsItem.getCreatedTime().substring(0, 5));
				
				mImageLoader.displayImage(newsItem.getImageUrl(), holder.image);
			}
			return rowView;
		}
		
		
		class ViewHolder {
			TextView title;
	        ImageView image;
	        TextView date;
		}
		
}
