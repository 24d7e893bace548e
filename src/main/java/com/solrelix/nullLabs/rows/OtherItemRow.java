/*
 * Supplies the standard news row used below the first one, showing the image, title and category
 * name of one NewsItem in home_page_other_item_no_category. getView inflates that layout only when
 * there is no recycled view and caches the three views in a ViewHolder tag. Each call then sets
 * the title and category text and asks the ImageLoader to show the item's image.
 */
package com.solrelix.nullLabs.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.ImageLoader;
import com.solrelix.nullLabs.items.NewsItem;

/**
 * Class that creates ListView row for all other elements of the list (Custom designed).
 * (Elements which are not in first)
 */
public class OtherItemRow implements Row {

    private LayoutInflater mInflater;
    private NewsItem mItem;
    private ImageLoader imageLoader;
    private Context context;

    public OtherItemRow(LayoutInflater inflater, NewsItem item,
                        ImageLoader imageLoader, Context context) {
        mInflater = inflater;
        mItem = item;
        this.imageLoader = imageLoader;
        this.context = context;
    }

    @Override
    public View getView(View convertView) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) { //If row is not recycled yet, get holder
            vi = mInflater.inflate(R.layout.home_page_other_item_no_category, null);

            holder = new ViewHolder(
                    (ImageView) vi.findViewById(R.id.news_list_item_image),
                    (TextView) vi.findViewById(R.id.news_list_item_title),
                    (TextView) vi.findViewById(R.id.textView2));

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(mItem.getTitle());
        holder.categoryView.setText(mItem.getCategory());
        // This is called on every bind, so a recycled row's image is pointed at this item's URL.
        imageLoader.displayImage(mItem.getImageUrl(), holder.imageView);
        return vi;
    }

    @Override
    public Constants.ITEM_TYPE getViewType() {
        // Reported as NEWS_ITEM, so an adapter keyed on this type reuses these views only among
        // rows of this class.
        return Constants.ITEM_TYPE.NEWS_ITEM;
    }

    private static class ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView categoryView;

        private ViewHolder(ImageView imageView, TextView titleView,
                           TextView categoryView) {
            this.imageView = imageView;
            this.titleView = titleView;
            this.categoryView = categoryView;
        }
    }
}
