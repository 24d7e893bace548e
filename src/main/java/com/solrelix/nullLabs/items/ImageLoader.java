package com.solrelix.nullLabs.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads row images off the UI thread, keeps them as files in the cache folder and shows them
 * on the UI thread.
 */
public class ImageLoader {

	private File mCacheDir;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/** Shared by every loader, since each adapter makes its own. */
	private static ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	/**
	 * The url each view was last bound to, so a recycled view never shows an older image.
	 */
	private Map<ImageView, String> mImageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		mCacheDir = context.getCacheDir();
	}

	public void displayImage(final String url, final ImageView imageView) {
		mImageViews.put(imageView, url);
		mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && url.equals(mImageViews.get(imageView)))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File file = new File(mCacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				File part = File.createTempFile("image", null, mCacheDir);
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					part.delete();
					throw e;
				} finally {
					connection.disconnect();
				}
				part.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (IOException e) {
			Log.e("ImageLoader", "Cannot load " + url, e);
			return null;
		}
	}
}
