/*
 * Declares what the news list fragments share: reloading by category, reporting their category,
 * and telling whether a reload is running.
 */
package com.solrelix.nullLabs.fragments;

import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.progressFragment.ProgressListFragment;

public abstract class AbstractFragment extends ProgressListFragment {
	
	public abstract void refreshFragment(Constants.CATEGORY_FRAGMENT category);
	public abstract Constants.CATEGORY_FRAGMENT getFragmentCategory();
	public abstract boolean isRefreshing();
}
