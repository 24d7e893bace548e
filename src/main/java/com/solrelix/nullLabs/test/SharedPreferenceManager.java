/*
 * Reads and writes two display settings in the private preference file named by PREFS_NAME. One is
 * a color flag that defaults to true. The other is a font size stored as a name and mapped to an
 * integer on read.
 */
package com.solrelix.nullLabs.test;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager
{
    public static String PREFS_NAME = "org.nullLabs.betanewsreader";
    static String PREFS_DIFF_COLOR = "pref_key_colors";
    static String PREFS_FONT_SIZE = "pref_font_size";

    public static boolean isDifferentColor(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        return settings.getBoolean(PREFS_DIFF_COLOR, true);
    }

    public static void setDifferentColor(Context context, boolean value)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously to storage before returning.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_DIFF_COLOR, value);
        // Commit the edits!
        editor.commit();
    }

    public static int getFontSize(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key falls back to "Normalna", which getSizeByName maps to 130.
        String currentFontSize = settings.getString(PREFS_FONT_SIZE, "Normalna");
        return getSizeByName(currentFontSize);
    }

    private static int getSizeByName(String name)
    {
        // Matching is exact and case-sensitive. Any unrecognized name keeps this default, so
        // "mala" yields 130, not 100.
        int fontSize = 130;
        if (name.equals("Mala"))
            fontSize = 100;
        else if (name.equals("Normalna"))
            fontSize = 130;
        else if (name.equals("Srednja"))
            fontSize = 110;
        else if (name.equals("Velika"))
            fontSize = 140;
        return fontSize;
    }


}
