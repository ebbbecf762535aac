/*
 * Click handler that opens the notification-access settings screen on behalf of
 * NotificationGuidActivity.
 */
package com.brinedor.locker.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.NotificationUtils;

class GuideClickListener implements View.OnClickListener {
    GuideClickListener(NotificationGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NotificationUtils.openNotificationAccessSettings(activity);
        final Handler handler = new Handler();
        // The runnable is posted 500 ms after the settings launch, on the looper of the thread
        // running onClick, and gets this listener.
        handler.postDelayed(new NotificationAccessRunnable(this), 500L);
    }

    final NotificationGuidActivity activity;
}
