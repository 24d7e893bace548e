/*
 * Tests both ways SplashActivity can start, using TestFeed as the server. With a network, it
 * fetches the front-page feed and starts MainActivity with the articles minus the OMS ones, then
 * finishes. Without a network, it shows a dialog, makes no request, and finishes when the dialog's
 * button is pressed.
 */
package com.solrelix.nullLabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.solrelix.nullLabs.betanewsreaderv101.MainActivity;
import com.solrelix.nullLabs.betanewsreaderv101.SplashActivity;
import com.solrelix.nullLabs.items.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() throws Exception {
		// Clears the stored answers, the request count and the gate before each test; the server
		// itself is created only on the first call.
		TestFeed.start();
	}

	@Test
	public void startWithNetworkOpensMainActivityWithTheFrontPageLessOms() throws Exception {
		// Serves 16 articles titled "Naslovna 0" to "Naslovna 15", in which every index i with i %
		// 3 == 2 is OMS.
		TestFeed.serve(TestFeed.URL, "Naslovna", "Vesti", 16, true);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

		// The feed is fetched off the main thread, so this pumps the main looper until a start is
		// recorded; peek leaves the intent in place for the next line to take.
		TestFeed.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
		Intent started = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		ArrayList<Item> items = started.getParcelableArrayListExtra("naslovna");
		// 14 entries read, of which 4 are OMS
		assertEquals(10, items.size());
		// Of indices 0 to 13, the OMS ones are 2, 5, 8 and 11, and none of them may remain.
		for (Item item : items)
			assertTrue(!item.getCategory().equals("OMS"));
		// The first article keeps its place at the front of the list.
		assertEquals("Naslovna 0", items.get(0).getTitle());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void startWithoutNetworkShowsTheDialogWhoseButtonClosesTheApp() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the activity sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ne postoji veza sa internetom.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The count proves the activity never reached the server.
		assertEquals(0, TestFeed.REQUESTS.get());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing can go through posted main-thread work, so the test waits rather than checking
		// at once.
		TestFeed.waitFor(() -> splash.get().isFinishing());
	}
}
