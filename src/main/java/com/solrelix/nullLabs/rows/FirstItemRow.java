/*
 * Builds the top row of a news list for one NewsItem, showing its image, title and the first five
 * characters of its created time. getView follows the ListView recycling pattern: with no
 * convertView it inflates fragment_first_item and caches the three child views in a ViewHolder set
 * as the view's tag. With a recycled view it reads the holder back from the tag. In both cases it
 * then binds the data again.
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
 * Class that creates ListView row for first element of the list (Custom designed).
 * */
public class FirstItemRow implements Row{

    private LayoutInflater mInflater;
    private NewsItem mItem;
    private ImageLoader imageLoader;
    private Context context;

    public FirstItemRow(LayoutInflater inflater, NewsItem item,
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
        if (convertView == null) {
            // With a null parent, the root's layout_* attributes in the XML are not applied.
            vi = mInflater.inflate(R.layout.fragment_first_item, null);

            holder = new ViewHolder(
                    (ImageView) vi.findViewById(R.id.slika1),
                    (TextView) vi.findViewById(R.id.naslov1),
                    (TextView) vi.findViewById(R.id.textView2));

            vi.setTag(holder);
        } else {
            // The cast holds only if the recycled view was built by this class, which the adapter
            // ensures by matching getViewType.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(mItem.getTitle());
        //ovo ce biti vreme
        holder.dateView.setText(mItem.getCreatedTime().substring(0, 5));
        // This runs on every bind, so a recycled ImageView is pointed at this item's URL.
        imageLoader.displayImage(mItem.getImageUrl(), holder.imageView);
        return vi;
    }



    @Override
    public Constants.ITEM_TYPE getViewType() {
        // The same type as FragmentFirstItemRow, whose recycled views carry a different holder
        // class.
        return Constants.ITEM_TYPE.FIRST_ITEM_IN_LISTVIEW;
    }

    // Views that you inflate .
    private static class ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        //Ovo je zapravo vreme objave posta, ali je naslednje ime lakse razumeti
        public final TextView dateView;

        private ViewHolder(ImageView imageView, TextView titleView,
                           TextView dateView) {
            this.imageView = imageView;
            this.titleView = titleView;
            this.dateView = dateView;
        }
    }
}
