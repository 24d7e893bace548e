/*
 * Builds the top row of a category fragment's list for one NewsItem, using the same layout and
 * binding as FirstItemRow plus a background tint for two categories. getView inflates
 * fragment_first_item when there is no recycled view and caches the image, title, time text and
 * clock image in a ViewHolder tag. It then binds the title, the five-character time and the image,
 * and calls changeTitleBackgroundColor. That method compares the category string exactly with
 * "Scena" and "Zelena Srbija" and paints the title, time and clock views with that category's
 * transparent color.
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
 * Class that creates ListView row for first element of the list in the fragment(Custom designed).
 */
public class FragmentFirstItemRow implements Row {

    private LayoutInflater mInflater;
    private NewsItem mItem;
    private ImageLoader imageLoader;
    private Context context;

    public FragmentFirstItemRow(LayoutInflater inflater, NewsItem item,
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
            vi = mInflater.inflate(R.layout.fragment_first_item, null);

            holder = new ViewHolder(
                    (ImageView) vi.findViewById(R.id.slika1),
                    (TextView) vi.findViewById(R.id.naslov1),
                    (TextView) vi.findViewById(R.id.textView2),
                    (ImageView) vi.findViewById(R.id.imageView1));

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(mItem.getTitle());
        //ovo ce biti vreme
        holder.dateView.setText(mItem.getCreatedTime().substring(0, 5));
        imageLoader.displayImage(mItem.getImageUrl(), holder.imageView);
        // Called after the text is set; all three views get the same color resource for a given
        // category.
        changeTitleBackgroundColor(holder.titleView, holder.dateView, holder.clockView);
        return vi;
    }

    private void changeTitleBackgroundColor(TextView titleView, TextView dateView, ImageView clockImage) {

        // equals is case-sensitive and needs a non-null category; any other value leaves the
        // backgrounds as they are.
        if (mItem.getCategory().equals("Scena")) {
            titleView.setBackgroundColor(context.getResources().
                    getColor(R.color.category_title_transparent_scena));
            dateView.setBackgroundColor(context.getResources().
                    getColor(R.color.category_title_transparent_scena));
            clockImage.setBackgroundColor(context.getResources().
                    getColor(R.color.category_title_transparent_scena));
        } else if (mItem.getCategory().equals("Zelena Srbija")) {
            titleView.setBackgroundColor(context.getResources().
                    getColor(R.color.category_title_transparent_zelena_srbija));
            dateView.setBackgroundColor(context.getResources().
                    getColor(R.color.category_title_transparent_zelena_srbija));
            clockImage.setBackgroundColor(context.getResources().
                    getColor(R.color.category_title_transparent_zelena_srbija));
        }
    }

    @Override
    public Constants.ITEM_TYPE getViewType() {
        return Constants.ITEM_TYPE.FIRST_ITEM_IN_LISTVIEW;
    }

    // Views that you inflate .
    private static class ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        //Ovo je zapravo vreme objave posta, ali je naslednje ime lakse razumeti
        public final TextView dateView;
        public final ImageView clockView;

        private ViewHolder(ImageView imageView, TextView titleView,
                           TextView dateView, ImageView clockView) {
            this.imageView = imageView;
            this.titleView = titleView;
            this.dateView = dateView;
            this.clockView = clockView;
        }
    }
}
