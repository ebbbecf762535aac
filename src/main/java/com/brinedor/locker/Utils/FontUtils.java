package com.brinedor.locker.Utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

/**
 * Typefaces for texts and for digits (clocks, number pads), and fonts that themes ship.
 */
public class FontUtils {

    /**
     * Created on the first call to getNumberTypeface and reused by every later call.
     */
    private static Typeface numberTypeface;

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getNumberTypeface(Context context) {
        if (numberTypeface == null) {
            numberTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        return numberTypeface;
    }

    /**
     * Falls back to the default typeface when the asset font can't be read.
     */
    public static Typeface fromAsset(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (Exception e) {
            return getTypeface(context);
        }
    }

    /**
     * Returns the default typeface when path is null, names no existing file, or the file can't be
     * loaded as a font.
     */
    public static Typeface fromFile(Context context, String path) {
        try {
            if (path != null && new File(path).exists()) {
                return Typeface.createFromFile(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getTypeface(context);
    }
}
