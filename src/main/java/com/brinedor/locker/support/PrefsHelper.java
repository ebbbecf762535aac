package com.brinedor.locker.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinedor.privacyguard.PrivacyguardApplication;

/**
 * Methods without a file name use the "sysconfig" preferences file in private mode (0). Writes use
 * commit(), which writes to disk on the calling thread; its result is ignored.
 */
public class PrefsHelper {
    public static SharedPreferences getPrefs(){
        return PrivacyguardApplication.getAppContext().getSharedPreferences("sysconfig", 0);
    }

    public static String getString2(String keyString, String defaultVaString) {
        // Returns the default only when the key is absent. A key stored under another type throws
        // ClassCastException.
        return getPrefs().getString(keyString, defaultVaString);
    }

    public static void putString(String keyString, String valueString) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putString(keyString, valueString);
        preferences.commit();
    }

    public static boolean getBoolean2(String keyString, boolean valueBoolean) {
        return getPrefs().getBoolean(keyString, valueBoolean);
    }

    public static void putBoolean(String keyString, boolean valueBoolean) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putBoolean(keyString, valueBoolean);
        preferences.commit();
    }

    public static int getInt2(String keyString, int valueInt) {
        return getPrefs().getInt(keyString, valueInt);
    }

    public static void putInt(String keyString, int valueInt) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putInt(keyString, valueInt);
        preferences.commit();
    }

    public static long getLong2(String keyString, long valueLong) {
        return getPrefs().getLong(keyString, valueLong);
    }

    public static void putLong(String keyString, long defaultVaLong) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putLong(keyString, defaultVaLong);
        preferences.commit();
    }

    /**
     * 从指定的（非常规的）prefs 文件中解析
     */
    public static boolean getBoolean4(Context c, String prefsFilename, String keyString, boolean defaultVaBoolean) {
        // Opens prefsFilename through the given context rather than the application context.
        SharedPreferences preferences = c.getSharedPreferences(prefsFilename, 0);
        return preferences.getBoolean(keyString, defaultVaBoolean);
    }

    /**
     * 从指定的（非常规的）prefs 文件中存储
     */
    public static void putBoolean(Context c, String prefsFilename, String keyString, boolean valueBoolean) {
        SharedPreferences preferences = c.getSharedPreferences(prefsFilename, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(keyString, valueBoolean);
        editor.commit();
    }

    public static boolean getBoolean3(Context c, String keyString, boolean defaultVaBoolean) {
        // The same "sysconfig" file as getPrefs, reached through the given context.
        return getBoolean4(c, "sysconfig", keyString, defaultVaBoolean);
    }

    public static void putBoolean(Context c, String keyString, boolean valueBoolean) {
        putBoolean(c, "sysconfig", keyString, valueBoolean);
    }

}
