/*
 * Checks that stored font-size names turn into zoom percentages through SharedPreferenceManager,
 * and that choices made on the Settings screen are what that manager then reads. Values are
 * written either straight into the shared preferences file or through the Settings activity's
 * preference widgets.
 */
package com.solrelix.nullLabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.solrelix.nullLabs.betanewsreaderv101.Settings;
import com.solrelix.nullLabs.test.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void fontSizeNamesMapToTheirZoom() {
		// Before any font size has been stored, the manager reports 130.
		assertEquals(130, SharedPreferenceManager.getFontSize(mContext));
		String[] names = {"Mala", "Normalna", "Srednja", "Velika", "Ogromna"};
		// Sizes pair with names by index, so "Mala" at index 0 must give 100 and "Velika" at index
		// 3 must give 140.
		int[] sizes = {100, 130, 110, 140, 130};
		for (int i = 0; i < names.length; i++) {
			// commit() writes synchronously, so the read on the next line sees the new name.
			mContext.getSharedPreferences("org.nullLabs.betanewsreader", Context.MODE_PRIVATE).edit().putString("pref_font_size", names[i]).commit();
			// The name is the assertion message, so a failure shows which entry broke.
			assertEquals(names[i], sizes[i], SharedPreferenceManager.getFontSize(mContext));
		}
	}

	@Test
	public void settingsScreenChoicesReachSharedPreferenceManager() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBoxPreference colors = (CheckBoxPreference) settings.findPreference("pref_key_colors");
		ListPreference fontSize = (ListPreference) settings.findPreference("pref_font_size");
		// By default the colour checkbox is checked and the manager agrees with it.
		assertTrue(colors.isChecked() && SharedPreferenceManager.isDifferentColor(mContext));
		assertEquals("Normalna", fontSize.getValue());

		// Changing the widgets stores the values the manager reads, so "Mala" gives 100 here as in
		// the first test.
		colors.setChecked(false);
		fontSize.setValue("Mala");
		assertFalse(SharedPreferenceManager.isDifferentColor(mContext));
		assertEquals(100, SharedPreferenceManager.getFontSize(mContext));
		// The setter writes the flag directly, without the settings screen.
		SharedPreferenceManager.setDifferentColor(mContext, true);
		assertTrue(SharedPreferenceManager.isDifferentColor(mContext));
	}
}
