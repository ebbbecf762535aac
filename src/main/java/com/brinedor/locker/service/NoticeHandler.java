/*
 * Handler bound to the looper of the thread that creates it; LockerNoticeService uses it to defer
 * work. Message 0 refreshes notifications, message 1 broadcasts update_notification_listeners
 * through the application context, and any other code is ignored.
 */
package com.brinedor.locker.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brinedor.locker.Utils.NotificationUtils;

class NoticeHandler extends Handler {
    final LockerNoticeService service;

    NoticeHandler(LockerNoticeService service) {
        super();
        this.service = service;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                NotificationUtils.refreshNotifications(service);
                break;
            case 1:
                Intent intent = new Intent();
                intent.setAction("update_notification_listeners");
                service.getApplicationContext().sendBroadcast(intent);
                break;
            default:
                break;
        }
    }
}
