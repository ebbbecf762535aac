package com.brinedor.locker.Utils;

import android.content.Context;

/**
 * Whether the incoming-call screen of the theme is on.
 */
public class CallShowUtils {

    private static final String KEY_CALL_SHOW = "callShowEnabled";

    public static void enable(Context context) {
        // commit writes synchronously; the "sysconfig" file also holds other values, such as the
        // device id.
        context.getSharedPreferences("sysconfig", Context.MODE_PRIVATE).edit().putBoolean(KEY_CALL_SHOW, true).commit();
    }

    public static void disable(Context context) {
        context.getSharedPreferences("sysconfig", Context.MODE_PRIVATE).edit().putBoolean(KEY_CALL_SHOW, false).commit();
    }
}
