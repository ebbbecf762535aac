/*
 * Notification listener that keeps the lock screen's notification list up to date and carries out
 * cancel commands. On creation it starts LockerService, registers CommandReceiver for the
 * NLSCONTROL action and queues an initial refresh as NoticeHandler message 0. Posted notifications
 * from packages listed in the NOTIFICATION_PACKAGES preference, and every removal, call
 * NotificationUtils.refreshNotifications. Message 1 follows 50 ms later and broadcasts
 * update_notification_listeners.
 */
package com.brinedor.locker.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LockerNoticeService extends NotificationListenerService {

    private CommandReceiver commandReceiver = new CommandReceiver();
    private Handler handler = new NoticeHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        Intent sintent = new Intent();
        sintent.setClass(this, LockerService.class);
        startService(sintent);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.seven.notificationlistenerdemo.NLSCONTROL");
        // From API 33 a runtime-registered receiver must state whether it is exported.
        // RECEIVER_NOT_EXPORTED restricts the command action to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReceiver, filter);
        }
        handler.sendMessage(handler.obtainMessage(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver is registered exactly once per
        // service instance.
        unregisterReceiver(commandReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            String packageName = sbn.getPackageName();
            // The preference is a semicolon-separated list of packages. An empty string splits
            // into one empty entry, which never matches because empty package names are skipped.
            String originalMsgSource = PrefsHelper.getString(PrefKeys.NOTIFICATION_PACKAGES, "");

            String[] pkgs = originalMsgSource.split(";");
            if (!TextUtils.isEmpty(packageName)) {
                for (int j = 0; j < pkgs.length; j++) {
                    if (pkgs[j].equalsIgnoreCase(packageName)) {
                        // On a match, the NeedOpenScreenBright broadcast goes out before the
                        // refresh. The break stops at the first match, so a package listed twice
                        // is handled once.
                        Intent it = new Intent("NeedOpenScreenBright");
                        sendBroadcast(it);
                        NotificationUtils.refreshNotifications(this);
                        handler.sendMessageDelayed(handler.obtainMessage(1), 50);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals are not filtered by package; any removal refreshes the list.
        NotificationUtils.refreshNotifications(this);
        handler.sendMessageDelayed(handler.obtainMessage(1), 50);
    }

    class CommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("com.seven.notificationlistenerdemo.NLSCONTROL")) {
                    String command = intent.getStringExtra("command");
                    // cancel_all cancels every notification the listener can see. cancel_specified
                    // passes pkg, tag and id to NotificationUtils, with id defaulting to 0 when
                    // absent.
                    if (TextUtils.equals(command, "cancel_all")) {
                        LockerNoticeService.this.cancelAllNotifications();
                    } else if (TextUtils.equals(command, "cancel_specified")) {
                        String pkg = intent.getStringExtra("pkg");
                        String tag = intent.getStringExtra("tag");
                        int id = intent.getIntExtra("id", 0);
                        Log.v("LockerNoticeService", "LockerNoticeService  -- :pkg" + pkg + "  tag:" + tag + "    id" + id);
                        NotificationUtils.cancelNotification(LockerNoticeService.this, pkg, tag, id);
                    }
                }
            }
        }
    }

}
