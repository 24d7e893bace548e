/*
 * Builds a video row for each item of type 4 once in the constructor, sharing one ImageLoader
 * among them. The list view's view and view-type requests are then served by position from that
 * rows list.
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
import com.solrelix.nullLabs.items.VideoItem;
import com.solrelix.nullLabs.rows.Row;
import com.solrelix.nullLabs.rows.VideoItemRow;

import java.util.ArrayList;

public class VideoFragmentAdapter extends ArrayAdapter<Item> {
		
	
	private Context mContext;
	private ImageLoader imageLoader;
	private ArrayList<Row> rows;
	
	
	
	public VideoFragmentAdapter(Context pContext, int pResource, ArrayList<Item> pItems) {
			super(pContext, pResource, pItems);
			
			mContext = pContext;
			
			imageLoader = new ImageLoader(pContext);
			
			rows = new ArrayList<Row>();
			
			for(Item item : pItems){
				// Only type-4 items get a row, each cast to VideoItem; items of other types are
				// left out.
				if(item.getType() == 4){
					rows.add(new VideoItemRow((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
							(VideoItem) item, imageLoader, pContext));
				}
			}
			
	}
	
	 @Override
	    public int getViewTypeCount(){
	            return ITEM_TYPE.values().length;
	    }
	
	
	  @Override
	    public int getItemViewType(int position) {	
				
				// Uses the same mapping of row kind to view-type number as the news adapters:
				// FIRST_ITEM_IN_LISTVIEW gives 0 through SECTION_ITEM giving 3, and any other kind
				// gives -1.
				ITEM_TYPE tip = rows.get(position).getViewType();
				
				if(tip == ITEM_TYPE.FIRST_ITEM_IN_LISTVIEW) return 0; 
				if(tip == ITEM_TYPE.NEWS_ITEM) return 1; 
				if(tip == ITEM_TYPE.ONLY_TITLE_ITEM) return 2;
				if(tip == ITEM_TYPE.SECTION_ITEM) return 3;
				
				return -1;
	    }

		
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return rows.get(position).getView(convertView);
	}
}
