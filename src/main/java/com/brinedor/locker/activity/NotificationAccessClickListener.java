/*
 * Click handler for the notification row that flips the saved notification setting. If the setting
 * is off and the system has not granted notification access, it opens the access settings and
 * marks a pending enable instead of flipping.
 */
package com.brinedor.locker.activity;

import android.os.Build;
import android.view.View;

import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class NotificationAccessClickListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    NotificationAccessClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean enabledIgnore = PrefsHelper.getBoolean(PrefKeys.KEY_NOTIFICATION_ENABLED, false);
        boolean isEnabled = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? NotificationUtils.isListenerEnabled(activity)
                : NotificationUtils.isLegacyAccessEnabled(activity));

        // notificationEnabled holds the value before the flip, so the negations below give the new
        // state; e.g. saved false with access granted stores true and checks the switch.
        activity.notificationEnabled = enabledIgnore;
        if (!enabledIgnore && !isEnabled) {
            activity.pendingEnable = true;
            NotificationUtils.openNotificationAccessSettings(activity);
        } else {
            PrefsHelper.putBoolean(PrefKeys.KEY_NOTIFICATION_ENABLED, !activity.notificationEnabled);
            activity.notificationSwitch.setCheckedState(!activity.notificationEnabled);
        }
    }
}
