/*
 * Reports whether an active network is connected and whether it is Wi-Fi or mobile, querying
 * ConnectivityManager again on each call.
 */
package com.solrelix.nullLabs.test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the state of the active network from ConnectivityManager.
 */
public class Connectivity {

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// getActiveNetworkInfo gives null when there is no active network, which counts as not
		// connected.
		return info != null && info.isConnected();
	}

	public static boolean isConnectedWifi(Context context) {
		// The type check comes after isConnected, so no second lookup is made when there is no
		// network.
		return isConnected(context) && getNetworkInfo(context).getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isConnectedMobile(Context context) {
		return isConnected(context) && getNetworkInfo(context).getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
