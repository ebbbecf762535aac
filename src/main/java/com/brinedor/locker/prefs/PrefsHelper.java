/*
 * Thin static wrappers over SharedPreferences. Each call fetches the preferences through the
 * application context and reads or writes one key. Many of the get, put and set names do the same
 * as the typed methods. The Context overloads go through the given context instead, and can name
 * another preferences file.
 */
package com.brinedor.locker.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinedor.privacyguard.PrivacyguardApplication;

/**
 * Methods without a file name use the "sysconfig" preferences file in private mode. Writes use
 * commit(), which writes to disk on the calling thread; its result is ignored.
 */
public class PrefsHelper {
    /**
     * Fetched on every call. The platform caches the instance for each file name, so this is a
     * lookup and not a fresh disk read.
     */
    public static SharedPreferences getPrefs(){
        return PrivacyguardApplication.getAppContext().getSharedPreferences("sysconfig", Context.MODE_PRIVATE);
    }

    public static String getString(String keyString, String defaultVaString) {
        return getPrefs().getString(keyString, defaultVaString);
    }

    public static void putString(String keyString, String valueString) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putString(keyString, valueString);
        preferences.commit();
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException instead of returning
     * the default; this is true of every typed getter here.
     */
    public static boolean getBoolean(String keyString, boolean valueBoolean) {
        return getPrefs().getBoolean(keyString, valueBoolean);
    }

    public static void putBoolean(String keyString, boolean valueBoolean) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putBoolean(keyString, valueBoolean);
        preferences.commit();
    }

    public static int getInt(String keyString, int valueInt) {
        return getPrefs().getInt(keyString, valueInt);
    }

    public static void putInt(String keyString, int valueInt) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putInt(keyString, valueInt);
        preferences.commit();
    }

    public static long getLong(String keyString, long valueLong) {
        return getPrefs().getLong(keyString, valueLong);
    }

    /**
     * The second parameter is the value written.
     */
    public static void setLong(String keyString, long defaultVaLong) {
        SharedPreferences.Editor preferences = getPrefs().edit();
        preferences.putLong(keyString, defaultVaLong);
        preferences.commit();
    }

    /**
     * 从指定的（非常规的）prefs 文件中解析
     */
    public static boolean getBoolean(Context c, String prefsFilename, String keyString, boolean defaultVaBoolean) {
        // A file name that has not been used before gives empty preferences, so reads from it
        // return the default.
        SharedPreferences preferences = c.getSharedPreferences(prefsFilename, Context.MODE_PRIVATE);
        return preferences.getBoolean(keyString, defaultVaBoolean);
    }

    /**
     * 从指定的（非常规的）prefs 文件中存储
     */
    public static void putBoolean(Context c, String prefsFilename, String keyString, boolean valueBoolean) {
        SharedPreferences preferences = c.getSharedPreferences(prefsFilename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(keyString, valueBoolean);
        editor.commit();
    }

    /**
     * These two also use "sysconfig", so when passed the app's context they reach the same entries
     * as the context-free methods.
     */
    public static boolean getBoolean(Context c, String keyString, boolean defaultVaBoolean) {
        return getBoolean(c, "sysconfig", keyString, defaultVaBoolean);
    }

    public static void putBoolean(Context c, String keyString, boolean valueBoolean) {
        putBoolean(c, "sysconfig", keyString, valueBoolean);
    }

    /**
     * get and getValue choose the typed reader by the default's type. put, putValue, setBoolean
     * and setInt forward to the typed writers.
     */
    public static boolean get(String keyString, boolean defaultVaBoolean) {
        return getBoolean(keyString, defaultVaBoolean);
    }

    public static int get(String keyString, int defaultVaInt) {
        return getInt(keyString, defaultVaInt);
    }

    public static String get(String keyString, String defaultVaString) {
        return getString(keyString, defaultVaString);
    }

    public static boolean getValue(String keyString, boolean defaultVaBoolean) {
        return getBoolean(keyString, defaultVaBoolean);
    }

    public static int getValue(String keyString, int defaultVaInt) {
        return getInt(keyString, defaultVaInt);
    }

    public static void put(String keyString, boolean valueBoolean) {
        putBoolean(keyString, valueBoolean);
    }

    public static void put(String keyString, int valueInt) {
        putInt(keyString, valueInt);
    }

    public static void put(String keyString, String valueString) {
        putString(keyString, valueString);
    }

    public static void putValue(String keyString, boolean valueBoolean) {
        putBoolean(keyString, valueBoolean);
    }

    public static void putValue(String keyString, int valueInt) {
        putInt(keyString, valueInt);
    }

    public static void putValue(String keyString, String valueString) {
        putString(keyString, valueString);
    }

    public static void setBoolean(String keyString, boolean valueBoolean) {
        putBoolean(keyString, valueBoolean);
    }

    public static void setBoolean(Context c, String keyString, boolean valueBoolean) {
        putBoolean(c, keyString, valueBoolean);
    }

    public static void setInt(String keyString, int valueInt) {
        putInt(keyString, valueInt);
    }

}
