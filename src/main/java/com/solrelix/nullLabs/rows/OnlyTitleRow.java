/*
 * Supplies a text-only row for one NewsItem. getView inflates list_view_only_title_item when
 * convertView is null, caches the title TextView in a ViewHolder stored as the view's tag, and
 * sets the item's title on every call.
 */
package com.solrelix.nullLabs.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.NewsItem;

/**
 * Class that creates only Title ListView row (Custom designed).
 */
public class OnlyTitleRow implements Row {

    private LayoutInflater mInflater;
    private NewsItem mItem;
    Context context;


    public OnlyTitleRow(LayoutInflater inflater, NewsItem item, Context context) {
        mInflater = inflater;
        mItem = item;
        this.context = context;
    }

    @Override
    public View getView(View convertView) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) { //If row is not recycled yet, get holder
            vi = mInflater.inflate(R.layout.list_view_only_title_item, null);
            holder = new ViewHolder((TextView) vi.findViewById(R.id.textView2));
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is set outside the branch so a recycled view shows this row's title, not the
        // previous one.
        holder.titleView.setText(mItem.getTitle());
        return vi;
    }

    @Override
    public Constants.ITEM_TYPE getViewType() {
        // ONLY_TITLE_ITEM lets the adapter give this row only views built by this class, which the
        // tag cast needs.
        return Constants.ITEM_TYPE.ONLY_TITLE_ITEM;
    }

    private static class ViewHolder {
        public final TextView titleView;

        private ViewHolder(TextView titleView) {
            this.titleView = titleView;
        }
    }
}
