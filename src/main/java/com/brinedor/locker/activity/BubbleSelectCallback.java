/*
 * Relays a bubble tap on the select-app screen to toggleApp, reaching the activity through the
 * adapter it was built with.
 */
package com.brinedor.locker.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.BubbleView;

class BubbleSelectCallback implements BubbleView.ClickListener {
    final SelectAppForNotAcceleratedActivity.AppSelectAdapter callback;

    BubbleSelectCallback(SelectAppForNotAcceleratedActivity.AppSelectAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(LauncherAppInfo item) {
        // The adapter's activity field must already be set, since the toggle goes through it
        // rather than a direct activity reference.
        callback.activity.toggleApp(item);
    }
}
