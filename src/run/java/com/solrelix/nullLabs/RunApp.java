/*
 * Runs the app end to end under Robolectric as a single test. It starts a local feed server
 * process, routes plain HTTP through it with the proxy system properties so no url in the app
 * changes, lets the splash screen open MainActivity, then visits pages 0 and 3. For each page it
 * prints the tab titles and every row the page shows. The server process is destroyed in finally,
 * even when a wait or cast fails.
 */
package com.solrelix.nullLabs;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.MainActivity;
import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.betanewsreaderv101.SplashActivity;
import com.solrelix.nullLabs.fragments.AbstractFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app on Robolectric (its host here) against the feed stand-in in stubs/newsfeed and
 * prints what the screen shows. Run with: mvn -q -Prun test
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		Process feed = new ProcessBuilder("python3", "stubs/newsfeed/server.py", "stubs/newsfeed/data.json").start();
		try {
			System.setProperty("http.proxyHost", "127.0.0.1");
			// readLine blocks until the server prints its first line, so the proxy is set before
			// any activity starts; substring(5) drops a five-character prefix before the port.
			System.setProperty("http.proxyPort", new BufferedReader(new InputStreamReader(feed.getInputStream())).readLine().substring(5));

			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// The splash screen starts MainActivity only after its download, so the test polls for
			// the started Intent and builds MainActivity from it.
			TestFeed.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
			MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
			ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
			// Passing false turns off the smooth scroll, so the page changes at once.
			for (int position : new int[] {0, 3}) {
				// a swipe to the page, then its download
				pager.setCurrentItem(position, false);
				// Waits until every attached fragment has finished refreshing and has an adapter;
				// each fragment is cast to AbstractFragment, so the manager must hold only those.
				TestFeed.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
						.allMatch(f -> !((AbstractFragment) f).isRefreshing() && ((AbstractFragment) f).getListAdapter() != null));
				// The separator assumes ten titles: indexes 0 to 8 get " | " and index 9 ends the
				// line.
				if (position == 0)
					for (int i = 0; i < pager.getAdapter().getCount(); i++)
						System.out.print(pager.getAdapter().getPageTitle(i) + (i < 9 ? " | " : "\n"));
				System.out.println("\n== " + pager.getAdapter().getPageTitle(position));
				// A page is matched by its category ordinal equal to the pager position; a
				// fragment with no view has had it torn down by the pager.
				for (Fragment f : main.getSupportFragmentManager().getFragments())
					if (((AbstractFragment) f).getFragmentCategory().ordinal() == position && f.getView() != null)
						print(((AbstractFragment) f).getListView());
			}
		} finally {
			feed.destroy();
		}
	}

	/** Prints each row of a list or grid, and the rows of the lists and grids in it. */
	private static void print(AbsListView list) {
		ListAdapter adapter = list.getAdapter();
		// The empty view's text, such as an error message, is printed only when the adapter has no
		// rows.
		if (adapter.isEmpty() && list.getEmptyView() != null)
			System.out.println(((TextView) list.getEmptyView()).getText());
		for (int i = 0; i < adapter.getCount(); i++) {
			// Asks the adapter for a fresh view, so rows off screen are printed too.
			View row = adapter.getView(i, null, (ViewGroup) list);
			// Rows that are themselves lists or grids, like the front page's first rows, are
			// printed recursively; a row without textView2 is taken to be the logo footer; a row
			// has only one of the three title ids, so concatenating them prints whichever is
			// present.
			if (row instanceof AbsListView)
				print((AbsListView) row);
			else if (row.findViewById(R.id.textView2) == null)
				System.out.println("[logo]");
			else
				System.out.println("- " + text(row, R.id.naslov1) + text(row, R.id.naslov) + text(row, R.id.news_list_item_title)
						+ "  (" + text(row, R.id.textView2) + ")");
		}
	}

	private static String text(View row, int id) {
		View view = row.findViewById(id);
		// A missing or non-text view gives an empty string, so print can try ids that a row lacks.
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}
}
