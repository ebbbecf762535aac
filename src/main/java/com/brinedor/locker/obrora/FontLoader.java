package com.brinedor.locker.obrora;

import android.graphics.Typeface;

import com.brinedor.privacyguard.PrivacyguardApplication;

import java.util.HashMap;

/**
 * The compose fonts, read once from assets/fonts/NAME.ttf; the default font stands in for one
 * that can't be read.
 */
public class FontLoader {

    private static final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

    /**
     * Synchronized, so two threads can't load the same font at once or write the map together.
     */
    public static synchronized Typeface getTypeface(String name, int style) {
        // One entry per name and style, e.g. "name/1" for bold. A fallback font is cached too, so
        // a missing asset is only tried once.
        String key = name + "/" + style;
        Typeface typeface = fonts.get(key);
        if (typeface == null) {
            try {
                typeface = Typeface.create(Typeface.createFromAsset(
                        PrivacyguardApplication.getAppContext().getAssets(), "fonts/" + name + ".ttf"), style);
            } catch (Exception e) {
                typeface = Typeface.defaultFromStyle(style);
            }
            fonts.put(key, typeface);
        }
        return typeface;
    }
}
