/*
 * Builds or reuses a ListView row for one video item. It inflates the same layout as the category
 * rows but fills only the title and the image, and it never looks up textView2. A ViewHolder in
 * the view's tag spares repeated lookups, and the image arrives asynchronously through
 * ImageLoader.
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
import com.solrelix.nullLabs.items.VideoItem;

/**
 * ListView row of a video: its title and image.
 */
public class VideoItemRow implements Row {

    private LayoutInflater mInflater;
    private VideoItem mItem;
    private ImageLoader imageLoader;
    private Context context;

    public VideoItemRow(LayoutInflater inflater, VideoItem item,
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
        // A recycled convertView must carry this class's ViewHolder in its tag, which is set when
        // the row is inflated here.
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.home_page_other_item_no_category, null);

            holder = new ViewHolder(
                    (ImageView) vi.findViewById(R.id.news_list_item_image),
                    (TextView) vi.findViewById(R.id.news_list_item_title));

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(mItem.getTitle());
        // The download runs off the UI thread; the loader drops the result if the view has since
        // been bound to another url.
        imageLoader.displayImage(mItem.getImageUrl(), holder.imageView);
        return vi;
    }

    @Override
    public Constants.ITEM_TYPE getViewType() {
        return Constants.ITEM_TYPE.NEWS_ITEM;
    }

    /**
     * Caches the two views looked up once per inflated row.
     */
    private static class ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;

        private ViewHolder(ImageView imageView, TextView titleView) {
            this.imageView = imageView;
            this.titleView = titleView;
        }
    }
}
