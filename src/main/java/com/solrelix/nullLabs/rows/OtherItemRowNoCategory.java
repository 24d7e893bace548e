/*
 * Builds or reuses a ListView row for one news item. The row shows the title, the created time cut
 * to hours and minutes, and an image that the shared ImageLoader fetches off the UI thread. The
 * child views found at first inflation are kept in a ViewHolder stored as the row's tag, so a
 * recycled convertView skips findViewById. The row reports NEWS_ITEM as its view type.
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
 * Row of a category page: like OtherItemRow, but textView2 shows the time instead of the category.
 */
public class OtherItemRowNoCategory implements Row {

    private LayoutInflater mInflater;
    private NewsItem mItem;
    private ImageLoader imageLoader;
    private Context context;

    public OtherItemRowNoCategory(LayoutInflater inflater, NewsItem item,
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
        // A null convertView means no recycled row was offered; a non-null one must have been
        // inflated here, because its tag is cast to this class's ViewHolder.
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.home_page_other_item_no_category, null);

            // Looked up once per inflated row and reused on every later bind of that view.
            holder = new ViewHolder(
                    (ImageView) vi.findViewById(R.id.news_list_item_image),
                    (TextView) vi.findViewById(R.id.news_list_item_title),
                    (TextView) vi.findViewById(R.id.textView2));

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(mItem.getTitle());
        // "14:30:00" shows "14:30"
        holder.dateView.setText(mItem.getCreatedTime().substring(0, 5));
        // Also runs for reused rows; the loader records this url as the view's latest and applies
        // a finished bitmap only if it still matches, so an older request for the recycled view
        // cannot overwrite it.
        imageLoader.displayImage(mItem.getImageUrl(), holder.imageView);
        return vi;
    }

    @Override
    public Constants.ITEM_TYPE getViewType() {
        return Constants.ITEM_TYPE.NEWS_ITEM;
    }

    /**
     * Holds the three child views found once per inflated row.
     */
    private static class ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView dateView;

        private ViewHolder(ImageView imageView, TextView titleView,
                           TextView dateView) {
            this.imageView = imageView;
            this.titleView = titleView;
            this.dateView = dateView;
        }
    }
}
