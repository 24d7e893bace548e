/*
 * Keeps one lazily created instance and loads a font from the app's assets on the first
 * getInstance call. Later calls return that same instance and ignore their context. getTypeFace
 * returns null until getInstance has run.
 */
package com.solrelix.nullLabs.test;

import android.content.Context;
import android.graphics.Typeface;

public class CustomTypeFace
{
    private static CustomTypeFace instance;
    private static Typeface typeface;
    private Context context;

    public CustomTypeFace(Context _c)
    {
        context = _c;
    }

    public static CustomTypeFace getInstance(Context _context)
    {
        if (instance == null)
        {
            instance = new CustomTypeFace(_context);
            typeface = Typeface.createFromAsset(_context.getResources().getAssets(), "opensansregular.ttf");
        }
        return instance;
    }

    public Typeface getTypeFace()
    {
        return typeface;
    }
}
