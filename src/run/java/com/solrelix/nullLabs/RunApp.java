package com.solrelix.nullLabs;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.MainActivity;
import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.betanewsreaderv101.SplashActivity;
import com.solrelix.nullLabs.fragments.AbstractFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its users would, on Robolectric (its host here), against the feed stand-in in
 * stubs/newsfeed, and prints what the screen shows. Run with: mvn -q -Prun test
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	private MainActivity mActivity;

	@Test
	public void run() throws Exception {
		Process feed = new ProcessBuilder("python3", "stubs/newsfeed/server.py", "stubs/newsfeed/data.json", "0")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			String port = new BufferedReader(new InputStreamReader(feed.getInputStream())).readLine().split(" ")[1];
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);

			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
			mActivity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
			ViewPager pager = (ViewPager) mActivity.findViewById(R.id.pager);
			idleUntil(this::loaded);

			StringBuilder tabs = new StringBuilder("Tabs:");
			for (int i = 0; i < pager.getAdapter().getCount(); i++)
				tabs.append(i == 0 ? " " : " | ").append(pager.getAdapter().getPageTitle(i));
			System.out.println(tabs);
			printPage(pager, 0);

			// a swipe to the Sport page
			pager.setCurrentItem(3, false);
			idleUntil(this::loaded);
			printPage(pager, 3);
		} finally {
			feed.destroy();
		}
	}

	private boolean loaded() {
		for (Fragment f : mActivity.getSupportFragmentManager().getFragments())
			if (((AbstractFragment) f).isRefreshing() || ((AbstractFragment) f).getListAdapter() == null)
				return false;
		return true;
	}

	private void printPage(ViewPager pager, int position) {
		System.out.println();
		System.out.println("== " + pager.getAdapter().getPageTitle(position));
		AbstractFragment page = null;
		for (Fragment f : mActivity.getSupportFragmentManager().getFragments())
			if (f.getView() != null && f.getView().getParent() == pager && pager.getAdapter().getItemPosition(f) != -2
					&& ((AbstractFragment) f).getFragmentCategory().ordinal() == position)
				page = (AbstractFragment) f;
		ListView list = page.getListView();
		if (list.getAdapter().isEmpty())
			System.out.println(((TextView) list.getEmptyView()).getText());
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			printRow(list.getAdapter().getView(i, null, list));
	}

	private void printRow(View row) {
		if (row instanceof ListView || row instanceof GridView) {
			ListAdapter adapter = ((android.widget.AdapterView<ListAdapter>) row).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++)
				printRow(adapter.getView(i, null, (android.view.ViewGroup) row));
			return;
		}
		String title = text(row, R.id.naslov1) + text(row, R.id.naslov) + text(row, R.id.news_list_item_title);
		String second = text(row, R.id.textView2);
		System.out.println(title.isEmpty() ? "[logo]" : "- " + title + "  (" + second + ")");
	}

	private static String text(View row, int id) {
		View view = row.findViewById(id);
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}

	private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
	}
}
