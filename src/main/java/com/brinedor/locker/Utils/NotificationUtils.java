package com.brinedor.locker.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The lock screen's notifications: the listener service refreshes the list from the status bar,
 * and the views read it and ask the service to remove items.
 */
public class NotificationUtils {

    /**
     * Status bar notifications of the chosen apps, oldest first; the views show them newest first.
     * The list object stays the same, only its content changes.
     */
    public static ArrayList<StatusBarNotification> notifications = new ArrayList<StatusBarNotification>();
    /**
     * Kept equal to notifications.size() by refreshNotifications.
     */
    public static int notificationCount = 0;
    public static int notificationType = 0;

    /**
     * The listener service has to listen for this exact action. The extras "command", "pkg", "tag"
     * and "id" carry the request.
     */
    public static final String ACTION_CONTROL = "com.seven.notificationlistenerdemo.NLSCONTROL";
    public static final int ACTION_CANCEL_ALL = 2;
    public static final int ACTION_CANCEL = 3;

    /**
     * Synchronized so two refreshes can't interleave their clear and addAll on the shared list. If
     * getActiveNotifications fails, the list ends up empty.
     */
    public static synchronized void refreshNotifications(NotificationListenerService service) {
        StatusBarNotification[] active = null;
        try {
            active = service.getActiveNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chosen packages are stored as one ';'-separated string, e.g. "a.b;c.d". An empty
        // setting splits to [""], which matches nothing because empty entries are skipped.
        List<String> packages = Arrays.asList(PrefsHelper.getString(PrefKeys.NOTIFICATION_PACKAGES, "").split(";"));
        ArrayList<StatusBarNotification> list = new ArrayList<StatusBarNotification>();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                // Only clearable notifications are kept, so ongoing or no-clear ones never appear
                // here.
                if (sbn.isClearable() && containsIgnoreCase(packages, sbn.getPackageName())) {
                    list.add(sbn);
                }
            }
        }
        // Sorts oldest first by post time. Equal times keep the order getActiveNotifications gave,
        // because Collections.sort is stable.
        Collections.sort(list, new Comparator<StatusBarNotification>() {
            @Override
            public int compare(StatusBarNotification a, StatusBarNotification b) {
                return Long.compare(a.getPostTime(), b.getPostTime());
            }
        });
        // Filled in place rather than replaced, so holders of this list see the new content.
        notifications.clear();
        notifications.addAll(list);
        notificationCount = notifications.size();
    }

    /**
     * Package names match case-insensitively.
     */
    private static boolean containsIgnoreCase(List<String> packages, String packageName) {
        for (String pkg : packages) {
            if (!TextUtils.isEmpty(pkg) && pkg.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loops over a copy, so a refresh during the cancel can't change the list mid-loop. Every
     * entry matching package, tag and id is cancelled, and two null tags count as equal.
     */
    public static void cancelNotification(NotificationListenerService service, String pkg, String tag, int id) {
        for (StatusBarNotification sbn : new ArrayList<StatusBarNotification>(notifications)) {
            if (TextUtils.equals(sbn.getPackageName(), pkg) && TextUtils.equals(sbn.getTag(), tag)
                    && sbn.getId() == id) {
                service.cancelNotification(sbn.getKey());
            }
        }
    }

    /**
     * Asks the listener service to clear all notifications (ACTION_CANCEL_ALL) or one of them
     * (ACTION_CANCEL).
     */
    public static void performAction(Context context, int action, String pkg, String tag, int id) {
        Intent intent = new Intent(ACTION_CONTROL);
        // pkg, tag and id are sent only with ACTION_CANCEL. Any other action value sends nothing.
        if (action == ACTION_CANCEL_ALL) {
            intent.putExtra("command", "cancel_all");
        } else if (action == ACTION_CANCEL) {
            intent.putExtra("command", "cancel_specified");
            intent.putExtra("pkg", pkg);
            intent.putExtra("tag", tag);
            intent.putExtra("id", id);
        } else {
            return;
        }
        context.sendBroadcast(intent);
    }

    /**
     * Uses the posting app's icon. Returns null when that app is no longer installed.
     */
    public static Drawable getNotificationIcon(Context context, PackageManager pm, StatusBarNotification sbn) {
        try {
            return pm.getApplicationIcon(sbn.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isListenerEnabled(Context context) {
        // The setting lists the enabled listeners' component names, which begin with their package
        // name. Null means no listener is enabled.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    /**
     * Before the listener service existed the accessibility service read the notifications.
     */
    public static boolean isLegacyAccessEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName());
    }

    public static void openNotificationAccessSettings(Activity activity) {
        // The listener settings page exists from API 18. Older versions go to accessibility
        // settings, the access that isLegacyAccessEnabled checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } else {
            activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }

    /**
     * MIUI's security centre; elsewhere the app's details screen.
     */
    public static void openPermissionManager(Activity activity) {
        // getLaunchIntentForPackage returns null when that package isn't installed, so other
        // phones get the app details screen.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter");
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
