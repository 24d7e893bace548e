/*
 * Drives MainActivity under Robolectric as a user would. setUp serves three feeds, lets the splash
 * screen download the front page and start MainActivity, and then builds MainActivity from that
 * Intent. Tests change pages with select, which waits until no attached fragment is refreshing,
 * and they inspect rows by asking each list's adapter for fresh views. TestFeed's gate latch and
 * request counter pace the downloads, so a test can act while a download is held open.
 */
package com.solrelix.nullLabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.solrelix.nullLabs.betanewsreaderv101.CollectionActivity;
import com.solrelix.nullLabs.betanewsreaderv101.MainActivity;
import com.solrelix.nullLabs.betanewsreaderv101.R;
import com.solrelix.nullLabs.betanewsreaderv101.Settings;
import com.solrelix.nullLabs.betanewsreaderv101.SplashActivity;
import com.solrelix.nullLabs.fragments.AbstractFragment;
import com.solrelix.nullLabs.fragments.CategoryFragment;
import com.solrelix.nullLabs.fragments.HomePageFragment;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.test.AsyncDownloader;
import com.solrelix.nullLabs.test.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can recreate the activity; mActivity and mPager must then be read again.
	 */
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;
	private ViewPager mPager;

	@Before
	public void setUp() throws Exception {
		TestFeed.start();
		// Only these three urls get answers; every other category page downloads from a url that
		// has none.
		TestFeed.serve(TestFeed.URL, "Naslovna", "Vesti", 14, true);
		TestFeed.serve(TestFeed.URL + "?ch=vesti", "Vesti", "Vesti", 6, false);
		TestFeed.serve(TestFeed.URL + "?ch=sport", "Sport", "Sport", 5, false);
		// The app's start: the splash downloads the front page and opens MainActivity with it.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestFeed.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		mController = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		mActivity = mController.get();
		mPager = (ViewPager) mActivity.findViewById(R.id.pager);
		// Waits for the first page's download before any test runs.
		select(0);
	}

	/**
	 * Returns null when the pager has not created the page or has destroyed it.
	 */
	private <T extends AbstractFragment> T page(Class<T> type, Constants.CATEGORY_FRAGMENT category) {
		for (Fragment f : mActivity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && ((AbstractFragment) f).getFragmentCategory() == category)
				return type.cast(f);
		return null;
	}

	/** Lets the pages' downloads end before the next page change. */
	private void select(int position) throws Exception {
		mPager.setCurrentItem(position, false);
		// Every fragment in the manager is cast to AbstractFragment, so only pager pages may be
		// attached.
		TestFeed.waitFor(() -> mActivity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> ((AbstractFragment) f).isRefreshing()));
	}

	private View row(AbstractFragment fragment, int position) {
		ListView list = fragment.getListView();
		// A fresh view from the adapter rather than a ListView child, so rows off screen or on
		// pages not laid out can still be checked.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void frontPageShowsTheBigRowTheGridAndRowsWithCategories() throws Exception {
		// Ten pages: the front page plus nine categories.
		assertEquals(10, mPager.getAdapter().getCount());
		assertEquals("Izjava dana", mPager.getAdapter().getPageTitle(7));
		HomePageFragment home = page(HomePageFragment.class, Constants.CATEGORY_FRAGMENT.NASLOVNA);
		// The front page's first row is itself a ListView holding the big item, whose time shows
		// as hours and minutes.
		ListView first = (ListView) row(home, 0);
		View big = first.getAdapter().getView(0, null, first);
		assertEquals("Naslovna 0", text(big, R.id.naslov1));
		assertEquals("10:30", text(big, R.id.textView2));
		GridView grid = (GridView) row(home, 1);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Naslovna 3", text(grid.getAdapter().getView(1, null, grid), R.id.naslov));
		// OMS items 2, 5, 8 and 11 were left out, so the rows start at item 4
		assertEquals("Naslovna 4", text(row(home, 2), R.id.news_list_item_title));
		// On front-page rows textView2 shows the category, not the time.
		assertEquals("Vesti", text(row(home, 2), R.id.textView2));
		// The last row is the footer, recognised by its imageView1.
		assertTrue(row(home, home.getListView().getAdapter().getCount() - 1).findViewById(R.id.imageView1) != null);
	}

	@Test
	public void categoryPagesDownloadTheirFeedsOrShowTheErrorText() throws Exception {
		int[] colors = {R.color.category_vesti, R.color.category_ekonomija, R.color.category_sport, R.color.category_zabava,
				R.color.category_scena, R.color.category_tehnologija, R.color.category_komentar, R.color.category_zelena_srbija, R.color.category_oms};
		// Pages 1 to 9 are the category pages; colors[i - 1] holds page i's colour in
		// CATEGORY_FRAGMENT order.
		for (int i = 1; i < 10; i++) {
			select(i);
			CategoryFragment page = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.values()[i]);
			// every page's footer takes its category colour, whether its feed came or not
			View footer = row(page, page.getListView().getAdapter().getCount() - 1);
			assertEquals(mActivity.getResources().getColor(colors[i - 1]), ((ColorDrawable) footer.getBackground()).getColor());
			// Sport is page 3, and the pager still holds ekonomija's page next to it, so both are
			// checked here.
			if (i == 3)
				checkSportAndEkonomija();
		}
	}

	private void checkSportAndEkonomija() {
		CategoryFragment sport = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.SPORT);
		// Five served items plus the footer row.
		assertEquals(5 + 1, sport.getListView().getAdapter().getCount());
		assertEquals("Sport 0", text(row(sport, 0), R.id.naslov1));
		// On category rows textView2 shows the time, unlike the front-page rows.
		assertEquals("11:31", text(row(sport, 1), R.id.textView2));

		// Ekonomija's feed answers 404
		CategoryFragment ekonomija = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.EKONOMIJA);
		TextView empty = (TextView) ekonomija.getListView().getEmptyView();
		// A failed download shows the error string in the visible empty view.
		assertEquals(mActivity.getString(R.string.greska), empty.getText().toString());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void pageChangeSetsTheCategoryIconAndColourOrTheDefaultColour() throws Exception {
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) mActivity.findViewById(R.id.tabs);
		// The support toolbar that serves as the action bar.
		Toolbar bar = (Toolbar) mActivity.findViewById(android.support.v7.appcompat.R.id.action_bar);
		select(3);
		// Robolectric's shadow tells which resource the logo drawable was created from.
		assertEquals(R.drawable.beta_sport_header_logo, shadowOf(bar.getLogo()).getCreatedFromResId());
		assertEquals(mActivity.getResources().getColor(R.color.category_selector_sport), tabs.getIndicatorColor());

		// With the per-category colour setting off, later page changes fall back to the default
		// logo and colour; both page changes here come after the setting is turned off.
		SharedPreferenceManager.setDifferentColor(mActivity, false);
		select(8);
		select(5);
		assertEquals(R.drawable.beta_header_logo, shadowOf(bar.getLogo()).getCreatedFromResId());
		assertEquals(mActivity.getResources().getColor(R.color.category_default), tabs.getIndicatorColor());
	}

	@Test
	public void refreshDownloadsTheCurrentPageAgainOnceAtATime() throws Exception {
		HomePageFragment home = page(HomePageFragment.class, Constants.CATEGORY_FRAGMENT.NASLOVNA);
		TestFeed.serve(TestFeed.URL, "Nova", "Sport", 8, false);
		// Counts requests from here on, so the check below sees only the refreshes.
		TestFeed.REQUESTS.set(0);
		TestFeed.gate = new java.util.concurrent.CountDownLatch(1);
		// Holds the front-page request open until the gate is counted down.
		TestFeed.gatePath = "json.php";
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		TestFeed.waitFor(() -> TestFeed.REQUESTS.get() == 1);
		// A second refresh while the first is held must not start another request, so the count
		// stays 1 after the pause.
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		Thread.sleep(200);
		assertEquals(1, TestFeed.REQUESTS.get());
		TestFeed.gate.countDown();
		TestFeed.waitFor(() -> !home.isRefreshing() && home.getListAdapter() != null);
		// Rows from the new feed replace the old ones once the held answer arrives.
		assertEquals("Nova 3", text(row(home, 2), R.id.news_list_item_title));
		// a failed refresh shows the error text
		TestFeed.ANSWERS.remove(TestFeed.URL);
		// The front-page answer was removed, so this refresh fails and the empty view shows.
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		TestFeed.waitFor(() -> !home.isRefreshing());
		assertEquals(View.VISIBLE, home.getListView().getEmptyView().getVisibility());

		select(3);
		CategoryFragment sport = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.SPORT);
		TestFeed.serve(TestFeed.URL + "?ch=sport", "Novi sport", "Sport", 3, false);
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		TestFeed.waitFor(() -> !sport.isRefreshing());
		// Three new items plus the footer.
		assertEquals(3 + 1, sport.getListView().getAdapter().getCount());
		assertEquals("Novi sport 1", text(row(sport, 1), R.id.news_list_item_title));
	}

	@Test
	public void pagesLeftDuringTheirDownloadShowItWhenBack() throws Exception {
		HomePageFragment home = page(HomePageFragment.class, Constants.CATEGORY_FRAGMENT.NASLOVNA);
		select(2);
		select(0);
		// Leaving for page 2 and coming back keeps the grid's two cells.
		assertEquals(2, ((GridView) row(home, 1)).getAdapter().getCount());

		TestFeed.serve(TestFeed.URL, "Nova", "Sport", 8, false);
		TestFeed.gate = new java.util.concurrent.CountDownLatch(1);
		TestFeed.gatePath = "json.php";
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		// The page is left while its refresh is held; its rows must still update by the time the
		// user returns.
		mPager.setCurrentItem(3, false);
		TestFeed.gate.countDown();
		TestFeed.waitFor(() -> !home.isRefreshing());
		CategoryFragment sport = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.SPORT);
		select(0);
		assertEquals("Nova 3", text(row(home, 2), R.id.news_list_item_title));

		select(3);
		TestFeed.serve(TestFeed.URL + "?ch=sport", "Novi sport", "Sport", 3, false);
		TestFeed.gate = new java.util.concurrent.CountDownLatch(1);
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		// Leaving for page 6 and coming back before the held answer arrives.
		mPager.setCurrentItem(6, false);
		mPager.setCurrentItem(3, false);
		TestFeed.gate.countDown();
		TestFeed.waitFor(() -> !sport.isRefreshing());
		assertEquals("Novi sport 1", text(row(sport, 1), R.id.news_list_item_title));
		TestFeed.serve(TestFeed.URL + "?ch=sport", "Treci sport", "Sport", 3, false);
		TestFeed.gate = new java.util.concurrent.CountDownLatch(1);
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		// This time the page is away when the answer arrives and shows it after select(3).
		mPager.setCurrentItem(6, false);
		TestFeed.gate.countDown();
		TestFeed.waitFor(() -> !sport.isRefreshing());
		select(3);
		assertEquals("Treci sport 1", text(row(sport, 1), R.id.news_list_item_title));

		// the user leaves the app while the page downloads
		TestFeed.serve(TestFeed.URL + "?ch=sport", "Zadnji sport", "Sport", 4, false);
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		// Destroys the activity mid-download; the downloader must still store the 4 new items, and
		// the pause gives a late completion time to run against the destroyed screen without
		// failing the test.
		ReflectionHelpers.callInstanceMethod(mActivity, "performDestroy");
		// Reads the fragment's private field by name, so renaming that field breaks this test.
		AsyncDownloader downloader = ReflectionHelpers.getField(sport, "mAsyncDownloader");
		TestFeed.waitFor(() -> downloader.getSportItems().size() == 4);
		Thread.sleep(100);
		TestFeed.waitFor(() -> true);
	}

	@Test
	public void aRecreatedScreenKeepsItsColoursAndRefreshes() throws Exception {
		select(3);
		// Recreation builds a new activity and new fragments, so mActivity, mPager and the sport
		// page are all fetched again.
		mController.recreate();
		mActivity = mController.get();
		mPager = (ViewPager) mActivity.findViewById(R.id.pager);
		select(3);
		CategoryFragment sport = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.SPORT);
		View footer = row(sport, sport.getListView().getAdapter().getCount() - 1);
		// The recreated page's footer still takes sport's colour.
		assertEquals(mActivity.getResources().getColor(R.color.category_sport), ((ColorDrawable) footer.getBackground()).getColor());
		TestFeed.serve(TestFeed.URL + "?ch=sport", "Novi sport", "Sport", 3, false);
		shadowOf(mActivity).clickMenuItem(R.id.action_refresh);
		TestFeed.waitFor(() -> !sport.isRefreshing());
		assertEquals("Novi sport 1", text(row(sport, 1), R.id.news_list_item_title));
		select(0);
		HomePageFragment home = page(HomePageFragment.class, Constants.CATEGORY_FRAGMENT.NASLOVNA);
		// The recreated front page still shows the feed served in setUp.
		assertEquals("Naslovna 4", text(row(home, 2), R.id.news_list_item_title));
	}

	@Test
	public void menuOpensSettingsAndTheAboutDialog() {
		shadowOf(mActivity).clickMenuItem(R.id.action_settings);
		// Settings opens as a separate activity.
		assertEquals(Settings.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(mActivity).clickMenuItem(R.id.action_about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mActivity.getString(R.string.about_dialog_text), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void tappedRowOpensItsArticleWithTheFontSizeAndCategoryColour() throws Exception {
		select(3);
		CategoryFragment sport = page(CategoryFragment.class, Constants.CATEGORY_FRAGMENT.SPORT);
		ListView list = sport.getListView();
		// Clicking row 2 starts CollectionActivity; its Intent is kept to build that activity
		// below.
		list.performItemClick(row(sport, 2), 2, 2);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
		// the footer opens nothing
		list.performItemClick(row(sport, 5), 5, 5);
		assertNull(shadowOf(mActivity).getNextStartedActivity());

		// Writes the font setting straight into the preferences file under its key, as Settings
		// would.
		mActivity.getSharedPreferences("org.nullLabs.betanewsreader", 0).edit().putString("pref_font_size", "Velika").commit();
		CollectionActivity article = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
		ViewPager pages = (ViewPager) article.findViewById(R.id.pager);
		// The pager opens at the tapped position.
		assertEquals(2, pages.getCurrentItem());
		WebView page = null;
		// The pager may hold neighbouring pages too, so the page for Sport 2 is picked by its
		// HTML.
		for (Fragment f : article.getSupportFragmentManager().getFragments())
			if (shadowOf((WebView) f.getView()).getLastLoadDataWithBaseURL().data.contains("<h1>Sport 2</h1>"))
				page = (WebView) f.getView();
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith(Constants.HTML_HEADER) && html.contains("Sreda, 2026-12-16 12:32") && html.contains("<p>Tekst 2</p>"));
		assertEquals("file:///android_asset/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
		// 140 percent is the zoom the "Velika" choice gives.
		assertEquals(140, page.getSettings().getTextZoom());
		Toolbar bar = (Toolbar) article.findViewById(android.support.v7.appcompat.R.id.action_bar);
		// The bar's background is read from a private field of the toolbar's parent and must be
		// sport's colour, passed through the Intent.
		assertEquals(mActivity.getResources().getColor(R.color.category_sport), ((ColorDrawable) ReflectionHelpers.getField(bar.getParent(), "mBackground")).getColor());
	}
}
