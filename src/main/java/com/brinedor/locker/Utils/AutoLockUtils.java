package com.brinedor.locker.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Auto-lock is the system screen-off timeout: on is a short timeout (3 minutes), off is the
 * 30-minute one. Writing it needs the "modify system settings" permission.
 */
public class AutoLockUtils {

    /**
     * 30 minutes in milliseconds.
     */
    private static final long OFF_TIMEOUT = 1800000L;

    public static boolean hasWriteSettingsPermission(Context context) {
        return Settings.System.canWrite(context);
    }

    /**
     * This screen reports no grant result; check hasWriteSettingsPermission again when it returns
     * with requestCode.
     */
    public static void requestWriteSettingsPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setScreenOffTimeout(Context context, long timeout) {
        // Timeout in milliseconds; without the permission the write throws SecurityException.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, (int) timeout);
    }

    public static boolean isAutoLockEnabled(Context context) {
        // An unset value reads as the off timeout, so it counts as off.
        long timeout = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, (int) OFF_TIMEOUT);
        // Without the permission this is false, whatever the timeout.
        return hasWriteSettingsPermission(context) && timeout < OFF_TIMEOUT;
    }
}
