/*
 * Hosts a VideoFragment with two video items in a plain FragmentActivity and checks several
 * things. Each row shows its item's title, and a row click starts an ACTION_VIEW intent for that
 * item's video URL. A refresh swaps in a new adapter with the same count, and after the activity
 * is recreated the restored fragment still lists both items.
 */
package com.solrelix.nullLabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.fragments.VideoFragment;
import com.solrelix.nullLabs.items.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

	@Test
	public void videoRowsOpenTheirVideoAndRefreshShowsThemAgain() {
		ArrayList<VideoItem> items = new ArrayList<>();
		for (int i = 0; i < 2; i++)
			items.add(new VideoItem(i, "Video " + i, "http://newsfeed.example/images/v.png", "v", "Vesti", "10:00:00",
					"2026-12-16", "Sreda", "", "http://video.example/" + i, -1, "Tanjug", "http://newsfeed.example/v"));
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity activity = controller.get();
		VideoFragment fragment = VideoFragment.newInstance(items);
		// commitNow attaches the fragment synchronously, so its list view exists on the following
		// lines.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		ShadowLooper.idleMainLooper();

		ListView list = fragment.getListView();
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		// Passing null as the convert view makes the adapter build a fresh row for position 1.
		assertEquals("Video 1", ((TextView) adapter.getView(1, null, list).findViewById(R.id.news_list_item_title)).getText().toString());
		// Clicks position 1 with id 1, the second item, whose URL is checked below.
		list.performItemClick(adapter.getView(1, null, list), 1, 1);
		// The fragment started the intent through its host activity, so it is recorded there.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://video.example/1", intent.getDataString());

		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		ShadowLooper.idleMainLooper();
		// Refresh must install a new adapter instead of changing the old one, and it still holds
		// both items.
		assertNotSame(adapter, list.getAdapter());
		assertEquals(2, list.getAdapter().getCount());

		// a fragment the system recreates shows the same items
		controller.recreate();
		ShadowLooper.idleMainLooper();
		// After recreation the restored fragment is the first one in the new activity's manager.
		assertEquals(2, ((VideoFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).getListAdapter().getCount());
	}
}
