/*
 * Shows a list of parcelable items in a list fragment and, when a row is tapped, opens that item's
 * video URL through an ACTION_VIEW intent. newInstance stores the items in a field and in the
 * arguments bundle, and onCreate reads them back from the arguments when the fragment is
 * recreated. obtainData hides the list and posts mShowContentRunnable on a new Handler, which
 * builds a VideoFragmentAdapter from mItems and shows the list. This runs from onActivityCreated
 * and again from the refresh menu action, and onDestroyView removes a pending runnable.
 */
package com.solrelix.nullLabs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.solrelix.nullLabs.adapter.VideoFragmentAdapter;
import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.Item;

import java.util.ArrayList;

public class VideoFragment extends AbstractFragment {
    private Handler mHandler;
    private ArrayList<Item> mItems = new ArrayList<>();

    public static VideoFragment newInstance(ArrayList<? extends Parcelable> items) {
        VideoFragment videoFragment = new VideoFragment();
        // The cast is unchecked, so callers must pass a list whose elements are all Item.
        videoFragment.mItems = (ArrayList<Item>) items;
        // Kept in the arguments too, so a fragment the system recreates gets the same items.
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", items);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // This runs only on recreation; on a first start mItems already holds the list set by
        // newInstance.
        if (savedInstanceState != null)
            mItems = getArguments().getParcelableArrayList("items");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.greska);
        obtainData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the queued runnable keeps it from setting an adapter after the view is gone;
        // this relies on obtainData having created mHandler in onActivityCreated.
        mHandler.removeCallbacks(mShowContentRunnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_refresh:
                obtainData();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    //When refresh is clicked, obtain data again
    private void obtainData() {
        setListShown(false);
        // The handler belongs to the calling thread's looper, and the adapter is set on a later
        // pass of its queue, after setListShown(false).
        mHandler = new Handler();
        mHandler.post(mShowContentRunnable);
    }

    /**
     * Runnable that sets the list adapter and shows the list.
     */
    private Runnable mShowContentRunnable = new Runnable() {
        @Override
        public void run() {
            final VideoFragmentAdapter adapter =
                    new VideoFragmentAdapter(getActivity(), R.layout.list_section_fragment, mItems);
            setListAdapter(adapter);
            setListShown(true);
        }
    };

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes mItems directly, so the adapter must show one row per item, in the same
        // order.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(mItems.get(position).getVideoUrl())));
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public void refreshFragment(Constants.CATEGORY_FRAGMENT category) {

    }

    @Override
    public Constants.CATEGORY_FRAGMENT getFragmentCategory() {
        return Constants.CATEGORY_FRAGMENT.NASLOVNA;
    }
}
