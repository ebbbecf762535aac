package com.brinedor.locker.Utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * Usage access (needed to see the app in front) and ROMs with their own permission screens.
 */
public class SystemUtil {

    /**
     * From Lollipop on, the foreground app can only be read with usage access.
     */
    public static boolean isPermissionRequired(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasPermission(Context context) {
        // isNotificationSettingNeeded calls this only on Lollipop and later.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT reads as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True while usage access is needed and not yet given.
     */
    public static boolean isNotificationSettingNeeded(Context context) {
        return isPermissionRequired(context) && !hasPermission(context);
    }

    /**
     * MIUI or Flyme, whatever the brand says.
     */
    public static boolean isSpecialRom(Context context) {
        // A non-empty ROM version property, or "flyme" in the build display string, marks such a
        // ROM.
        return getSystemProperty("ro.miui.ui.version.name").length() > 0
                || Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * SystemProperties is hidden, so it is reached by reflection. A failure or missing value gives
     * "", never null.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
