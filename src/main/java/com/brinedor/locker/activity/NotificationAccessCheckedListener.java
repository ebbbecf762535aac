/*
 * Reacts to the notification switch changing. Turning it on while the system has not granted
 * notification access records a pending enable and sends the user to the access settings. In every
 * other case the new state is saved to preferences, and turning the switch off also forces the
 * screen-bright switch off.
 */
package com.brinedor.locker.activity;

import android.os.Build;
import android.widget.CompoundButton;

import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class NotificationAccessCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSetActivity activity;

    NotificationAccessCheckedListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Devices at API 18 or newer check the notification listener grant; older ones use the
        // legacy access check.
        boolean isEnabled = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? NotificationUtils.isListenerEnabled(activity)
                : NotificationUtils.isLegacyAccessEnabled(activity));

        activity.notificationEnabled = !isChecked;
        if (isChecked && !isEnabled) {
            // The preference is left unchanged on this path; only pendingEnable records the
            // request made before leaving for settings.
            activity.pendingEnable = true;
            NotificationUtils.openNotificationAccessSettings(activity);
        } else {
            PrefsHelper.putBoolean(PrefKeys.KEY_NOTIFICATION_ENABLED, isChecked);
        }

        // Screen brightening can only be on with notifications enabled, so switching off here also
        // unchecks it; the null check allows for the switch being absent.
        if (!isChecked && activity.screenBrightSwitch != null) {
            activity.screenBrightSwitch.setCheckedState(false);
        }
    }
}
