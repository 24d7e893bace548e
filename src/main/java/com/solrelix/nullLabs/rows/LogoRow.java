/*
 * Supplies a row that shows only the listview_logo layout. getView inflates it when no recycled
 * view is given and returns the view without binding any item data to it.
 */
package com.solrelix.nullLabs.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.NewsItem;

/**
 * ListView row that shows the logo.
 */
public class LogoRow implements Row {

    private LayoutInflater mInflater;
    private NewsItem mItem;
    Context context;


    public LogoRow(LayoutInflater inflater, NewsItem item, Context context) {
        mInflater = inflater;
        mItem = item;
        this.context = context;
    }

    @Override
    public View getView(View convertView) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {  //If row is not recycled yet, inflate it
            vi = mInflater.inflate(R.layout.listview_logo, null);
            // The holder is built but not set as the tag, so the else branch reads whatever tag
            // the recycled view carries.
            holder = new ViewHolder((ImageView) vi.findViewById(R.id.imageView1));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Nothing is bound, so a recycled view is returned as is.
        return vi; //Return row with logo
    }


    @Override
    public Constants.ITEM_TYPE getViewType() {
        // LOGO_ITEM keeps the adapter from giving this row a view of another type.
        return Constants.ITEM_TYPE.LOGO_ITEM;
    }

    private static class ViewHolder {
        public final ImageView imageView;

        private ViewHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
