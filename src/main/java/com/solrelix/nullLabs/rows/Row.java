package com.solrelix.nullLabs.rows;

import android.view.View;

import com.solrelix.nullLabs.items.Constants;

/**
 * A simple interface to pass data into the different row views.
 */
public interface Row {
    /**
     * Returns the view for this row.
     * @param convertView recycled view, or null
     */
    View getView(View convertView);

    /**
     * Get the view type for this row of data.
     */
    Constants.ITEM_TYPE getViewType();
}
