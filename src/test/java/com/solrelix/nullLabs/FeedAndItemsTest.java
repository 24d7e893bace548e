/*
 * Tests how AsyncDownloader downloads feeds and builds item lists against the local test feed, and
 * also checks ImageLoader, ClearCacheMemory and CustomTypeFace. setUp starts TestFeed, and each
 * test registers answers per url. load starts one category download, waits until the completion
 * callback has raised a counter once more, and returns that category's stored list. Because the
 * wait compares against the counter's value from before the call, load can be called several times
 * in one test.
 */
package com.solrelix.nullLabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.solrelix.nullLabs.items.ClearCacheMemory;
import com.solrelix.nullLabs.items.Constants;
import com.solrelix.nullLabs.items.ImageLoader;
import com.solrelix.nullLabs.items.Item;
import com.solrelix.nullLabs.test.AsyncDownloader;
import com.solrelix.nullLabs.test.CustomTypeFace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FeedAndItemsTest {

	/**
	 * Atomic because the completion callback writes it while the polling wait reads it.
	 */
	private final AtomicInteger mFinished = new AtomicInteger();
	private final AsyncDownloader mDownloader = new AsyncDownloader(null);

	@Before
	public void setUp() throws Exception {
		TestFeed.start();
	}

	private ArrayList<Item> load(Constants.CATEGORY_FRAGMENT category) throws Exception {
		int before = mFinished.get();
		mDownloader.getNewsByCategory(() -> mFinished.incrementAndGet(), category);
		// Waiting for exactly one more finish, not a fixed total, keeps the wait correct across
		// several loads in one test.
		TestFeed.waitFor(() -> mFinished.get() == before + 1);
		return mDownloader.getItemsByCategory(category);
	}

	@Test
	public void eachCategoryFillsItsOwnListFromItsFeedFirstItemFeatured() throws Exception {
		// Listed in CATEGORY_FRAGMENT order after its first value, which is why index i loads
		// values()[i + 1].
		String[] channels = {"vesti", "ekonomija", "sport", "zanimljivosti", "scena", "tehnologija", "izjavadana", "zelena-srbija", "oms"};
		for (int i = 0; i < channels.length; i++) {
			TestFeed.serve(TestFeed.URL + "?ch=" + channels[i], channels[i], "Sport", 20, false);
			ArrayList<Item> items = load(Constants.CATEGORY_FRAGMENT.values()[i + 1]);
			// Each feed serves 20 items and 14 are kept, the first marked featured (type 0) and
			// the rest plain (type 1).
			assertEquals(channels[i], 14, items.size());
			assertEquals(channels[i] + " 0", items.get(0).getTitle());
			assertEquals(0, items.get(0).getType());
			assertEquals(channels[i] + " 13", items.get(13).getTitle());
			assertEquals(1, items.get(13).getType());
		}
		assertEquals(14, mDownloader.getSportItems().size());
		// a second load replaces the first
		assertEquals(14, load(Constants.CATEGORY_FRAGMENT.SPORT).size());
	}

	@Test
	public void frontPageLeavesOutOmsAndAFailedFeedEndsEmpty() throws Exception {
		TestFeed.serve(TestFeed.URL, "Naslovna", "Vesti", 20, true);
		ArrayList<Item> front = load(Constants.CATEGORY_FRAGMENT.NASLOVNA);
		// Of the 20 served, 10 remain and the tenth is item 13; unlike the category feeds, the
		// front page's first item stays type 1.
		assertEquals(10, front.size());
		assertEquals("Naslovna 13", front.get(9).getTitle());
		assertEquals(1, front.get(0).getType());

		// no answer served for ch=scena: 404
		assertTrue(load(Constants.CATEGORY_FRAGMENT.SCENA).isEmpty());
		// A body that is not JSON ends in the same empty list as a url with no answer.
		TestFeed.ANSWERS.put(TestFeed.URL + "?ch=vesti", "not json".getBytes());
		assertTrue(load(Constants.CATEGORY_FRAGMENT.VESTI).isEmpty());
	}

	/**
	 * Encodes a blank RGB image of the given size as PNG bytes, so the height of the shown bitmap
	 * tells which url it came from.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Test
	public void imageLoaderShowsTheImageOfTheLastUrlBound() throws Exception {
		TestFeed.ANSWERS.put("http://newsfeed.example/images/slow.png", png(10, 10));
		TestFeed.ANSWERS.put("http://newsfeed.example/images/fast.png", png(20, 30));
		// Holds back the request matching "slow" until the gate is counted down, so fast.png
		// finishes first.
		TestFeed.gate = new CountDownLatch(1);
		TestFeed.gatePath = "slow";
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());

		// The second bind makes fast.png the view's latest url, so the slow result must be dropped
		// when it arrives.
		loader.displayImage("http://newsfeed.example/images/slow.png", view);
		loader.displayImage("http://newsfeed.example/images/fast.png", view);
		TestFeed.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
		// Height 30 identifies fast.png (20 by 30) against slow.png (10 by 10).
		assertEquals(30, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
		TestFeed.gate.countDown();
		TestFeed.waitFor(() -> TestFeed.REQUESTS.get() == 2);
		// The pause gives the released slow download time to finish before the check that it
		// changed nothing.
		Thread.sleep(200);
		TestFeed.waitFor(() -> true);
		assertEquals(30, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());

		File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
		// Snapshot of the cache folder, so the failed download of missing.png can be shown to
		// leave no file behind.
		Set<String> before = new HashSet<>(Arrays.asList(cacheDir.list()));
		loader.displayImage("http://newsfeed.example/images/missing.png", view);
		// The folder must match the snapshot again, because the temporary download file exists
		// until the failure deletes it.
		TestFeed.waitFor(() -> TestFeed.REQUESTS.get() == 3 && before.equals(new HashSet<>(Arrays.asList(cacheDir.list()))));
	}

	@Test
	public void clearCacheMemoryDeletesTheFolderTree() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tree");
		// A file two levels down and one at the top, so the delete has to recurse.
		assertTrue(new File(dir, "a/b").mkdirs() && new File(dir, "a/b/c.png").createNewFile() && new File(dir, "d").createNewFile());
		ClearCacheMemory.clearCacheMemory(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void customTypeFaceLoadsTheAssetFont() {
		Typeface typeface = CustomTypeFace.getInstance(RuntimeEnvironment.getApplication()).getTypeFace();
		// Robolectric's shadow keeps a font description whose family name contains the asset's
		// file name.
		assertTrue(shadowOf(typeface).getFontDescription().getFamilyName().contains("opensansregular.ttf"));
	}
}
