/*
 * Listens for notification events from a configured set of app packages and keeps the latest
 * notification per package in a shared static list. Each time that list changes, it sends two
 * broadcasts. The package list is read from preferences when the service connects. It is read
 * again whenever an "UPDATE_APP_STATE" broadcast arrives, through a receiver that lives from
 * onCreate to onDestroy.
 */
package com.brinedor.locker.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

import com.brinedor.locker.notification.NotificationInfo;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.ArrayList;

public class NitificationAccessibilityService extends AccessibilityService {

    /**
     * Public and static, so any code in the process reads the same list; new or replaced entries
     * are always appended at the end, leaving the newest last.
     */
    public static ArrayList<NotificationInfo> notifications = new ArrayList<>();
    private AppStateReceiver appStateReceiver;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Also reached from AppStateReceiver, so the stored package list takes effect both at
        // connection and after each state update.
        updateServiceInfo(1);
    }

    private void updateServiceInfo(int type) {
        String originalMSgSource = PrefsHelper.getString(PrefKeys.NOTIFICATION_PACKAGES, "");
        // Packages are stored semicolon-separated; an empty preference still splits into one
        // empty-string entry.
        String[] arrayList = originalMSgSource.split(";");
        String[] packageList = new String[arrayList.length + 1];
        for (int i = 0; i < arrayList.length; i++) {
            packageList[i] = arrayList[i];
        }
        // The array is one slot longer than the stored list so this fixed entry can follow the
        // stored packages.
        packageList[arrayList.length] = "mytest";
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = type;
        // Events of this type are delivered at most once per 80 ms.
        info.notificationTimeout = 80;
        info.packageNames = packageList;
        setServiceInfo(info);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appStateReceiver = new AppStateReceiver();
        IntentFilter stateintent = new IntentFilter();
        stateintent.addAction("UPDATE_APP_STATE");
        try {
          // Registered on the application context and removed in onDestroy; a failure is only
          // logged, leaving the service without state updates.
          getApplicationContext().registerReceiver(appStateReceiver, stateintent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {

            Parcelable parcelable = accessibilityEvent.getParcelableData();
            int position = -1;

            if (parcelable instanceof Notification) {
                // Finds the first entry whose package matches the event's package, ignoring case.
                for (int i = 0; i < notifications.size(); i++) {
                    if (notifications.get(i).packageName.toLowerCase()
                            .equals(accessibilityEvent.getPackageName().toString().toLowerCase())) {
                        position = i;
                        break;
                    }
                }
                if (!notifications.contains(accessibilityEvent)) {

                    try {
                        NotificationInfo element = new NotificationInfo();

                        Notification notification = (Notification) parcelable;
                        // ticker text is split into "title:content"; a notification without one is
                        // listed with empty text
                        String ticker = notification.tickerText != null ? notification.tickerText.toString() : "";
                        long when = notification.when;
                        // For "Ann: hi" the colon is at 3, giving title "Ann" and content " hi";
                        // with no colon, colon is -1, so content is the whole ticker and the empty
                        // title falls back to the ticker too.
                        int colon = ticker.indexOf(":");
                        String title = colon >= 0 ? ticker.subSequence(0, colon).toString() : "";
                        String content = ticker.subSequence(colon + 1, ticker.length()).toString();
                        if (title == null || title.equals("")) {
                            title = ticker;
                        }
                        if (content == null || content.equals("")) {
                            content = ticker;
                        }
                        element.text = content.toString();
                        element.title = title;
                        element.time = when;
                        element.packageName = accessibilityEvent.getPackageName().toString();
                        element.count = 0;
                        element.intent = notification.contentIntent;
                        // Replacing removes the old entry and appends the new one, so a package
                        // that only gets entries here keeps a single entry, moved to the end.
                        if (position != -1) {
                            notifications.remove(position);
                            notifications.add(element);
                        } else {
                            notifications.add(element);
                        }
                        // Both broadcasts go out only after the list was updated; an exception
                        // above skips them.
                        Intent intent = new Intent();
                        intent.setAction("UPDATE_NOTIFICATION");
                        getApplicationContext().sendBroadcast(intent);
                        Intent intent2 = new Intent();
                        intent2.setAction("NeedOpenScreenBright");
                        getApplicationContext().sendBroadcast(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that failed to register throws, which is caught and logged
            // here.
            getApplicationContext().unregisterReceiver(appStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AppStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action reaching this receiver is ignored.
            if (intent.getAction().toString().equals("UPDATE_APP_STATE")) {
                updateServiceInfo(1);
            }
        }

    }

}
