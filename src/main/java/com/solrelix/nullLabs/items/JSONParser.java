package com.solrelix.nullLabs.items;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a feed and parses it as one JSON object.
 */
public class JSONParser {

	/**
	 * A failed request or parse is logged and gives an empty object, so the caller's
	 * getJSONArray throws the JSONException it already catches.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
				return new JSONObject(out.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			Log.e("JSONParser", "Cannot read " + url, e);
			return new JSONObject();
		}
	}
}
