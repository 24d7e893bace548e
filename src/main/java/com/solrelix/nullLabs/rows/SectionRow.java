package com.solrelix.nullLabs.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.NewsItem;

import java.util.Locale;

/**
 * Class that creates section ListView row for adapter (Custom designed).
 */
public class SectionRow implements Row {

    private LayoutInflater mInflater;
    private NewsItem mItem;
    private Context context;


    /**
     * The constructor changes the passed item itself, so anyone else holding that item sees type
     * 3.
     */
    public SectionRow(LayoutInflater inflater, NewsItem item, Context context) {
        this.mInflater = inflater;
        this.mItem = item;
        //Mark the item as a section item
        this.mItem.setType(3);
        this.context = context;
    }

    /**
     * Titles are upper-cased with Locale.ENGLISH so the result does not depend on the device
     * language. A null title throws.
     */
    @Override
    public View getView(View convertView) {
        View vi = convertView;
        ViewHolder holder; //Holder
        // A recycled view reuses its holder from the tag, so it must have been built by this row
        // type.
        if (convertView == null) { //If row is not recycled yet, get holder
            vi = mInflater.inflate(R.layout.listview_section, null);
            holder = new ViewHolder((TextView) vi.findViewById(R.id.sectionTextView));
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Section title is shown in upper case
        holder.titleView.setText(mItem.getTitle().toUpperCase(Locale.ENGLISH));
        return vi;
    }

    @Override
    public Constants.ITEM_TYPE getViewType() {
        // SECTION_ITEM lets the adapter keep section headers apart from news rows.
        return Constants.ITEM_TYPE.SECTION_ITEM;
    }

    private static class ViewHolder {
        public final TextView titleView;

        private ViewHolder(TextView titleView) {
            this.titleView = titleView;
        }
    }
}
