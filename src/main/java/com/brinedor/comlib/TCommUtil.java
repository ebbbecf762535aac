package com.brinedor.comlib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Common helpers: screen metrics, language checks, network state and package info.
 */
public class TCommUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds to nearest for non-negative values. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(Context context, float pxValue) {
        // This is not rounded, unlike dip2px.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static float screenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True for any Chinese locale, simplified or traditional.
     */
    public static boolean WTIsChinese() {
        // Only the language is compared, so zh-CN, zh-TW and zh-HK all count.
        return Locale.getDefault().getLanguage().equalsIgnoreCase("zh");
    }

    /**
     * Simplified Chinese is zh in mainland China and Singapore (or a Hans script).
     */
    public static boolean WTIsSimpleChinese() {
        Locale locale = Locale.getDefault();
        if (!WTIsChinese()) {
            return false;
        }
        String country = locale.getCountry();
        // The script is checked first and the country decides otherwise. A zh locale with any
        // other country, such as TW or HK, counts as traditional.
        return "Hans".equalsIgnoreCase(locale.getScript()) || country.equalsIgnoreCase("CN")
                || country.equalsIgnoreCase("SG");
    }

    public static boolean WTIsTraditionalChinese() {
        return WTIsChinese() && !WTIsSimpleChinese();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static boolean checkNetWorkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Both having no active network and having one not yet connected give false.
        return info != null && info.isConnected();
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
