package com.solrelix.nullLabs.betanewsreaderv101;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.solrelix.nullLabs.test.SharedPreferenceManager;

/**
 * Settings screen. It stores its choices in the preferences file that SharedPreferenceManager
 * reads.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(SharedPreferenceManager.PREFS_NAME);
		addPreferencesFromResource(R.xml.preferences);
	}
}
