package com.solrelix.nullLabs.betanewsreaderv101;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. It stores its choices in the preferences file that SharedPreferenceManager
 * reads.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("org.nullLabs.betanewsreader");
		addPreferencesFromResource(R.xml.preferences);
	}
}
