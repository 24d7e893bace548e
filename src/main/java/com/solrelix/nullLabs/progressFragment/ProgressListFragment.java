package com.solrelix.nullLabs.progressFragment;

import android.support.v4.app.ListFragment;

/**
 * A list fragment with a progress indicator (setListShown) and an empty text taken from
 * resources.
 */
public class ProgressListFragment extends ListFragment {

	public void setEmptyText(int resId) {
		setEmptyText(getString(resId));
	}
}
