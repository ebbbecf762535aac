package com.brinedor.locker.Utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system screens where the user allows the floating window and the start at boot.
 */
public class ClickEffectUtils {

    /**
     * MIUI has its own permission editor; elsewhere the standard overlay permission screen.
     */
    public static void openFloatWindowSettings(View view) {
        Context context = view.getContext();
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        // The MIUI screen is started only if it resolves; otherwise the standard one is.
        if (!start(context, intent, false)) {
            // The fallback is started without a check, so a device with no such screen throws
            // ActivityNotFoundException.
            start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())), true);
        }
    }

    /**
     * MIUI's auto-start manager; elsewhere the app's details screen.
     */
    public static void openAutoStartSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        // Same order: the vendor screen if present, else the app details screen.
        if (!start(activity, intent, false)) {
            start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), true);
        }
    }

    /**
     * With always false, an intent that no screen handles is skipped and false comes back.
     */
    private static boolean start(Context context, Intent intent, boolean always) {
        if (!always && intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // A context that is not an Activity, such as a wrapped view context or the application,
        // needs a new task to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
