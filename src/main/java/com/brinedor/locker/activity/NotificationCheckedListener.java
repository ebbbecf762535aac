/*
 * Handles the screen-bright switch. It can only be turned on while the notification setting is
 * saved as enabled; otherwise a toast is shown and the switch is unchecked again. Turning it off
 * saves false and also clears pocket mode when that was saved on.
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSetActivity activity;

    NotificationCheckedListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            boolean result = PrefsHelper.getBoolean(PrefKeys.KEY_NOTIFICATION_ENABLED, false);
            if (result) {
                // Saved before the tip dialog is shown, so the preference is already true while
                // the dialog is open.
                PrefsHelper.putBoolean(PrefKeys.KEY_SCREEN_BRIGHT_ENABLED, isChecked);
                activity.showAutoBrightTipDialog();
            } else {
                // Nothing is written on this path, so the stored screen-bright value keeps its
                // previous state.
                Toast.makeText(activity, R.string.open_notification_first, Toast.LENGTH_LONG).show();
                activity.screenBrightSwitch.setChecked(false);
            }
        } else {
            PrefsHelper.putBoolean(PrefKeys.KEY_SCREEN_BRIGHT_ENABLED, isChecked);
            // The pocket mode switch may be missing from the layout; when present, it is only
            // changed if pocket mode was saved as on.
            if (activity.pocketModeSwitch != null) {
                boolean result = PrefsHelper.getBoolean(PrefKeys.KEY_POCKET_MODE_ENABLED, false);
                if (result) {
                    activity.pocketModeSwitch.setChecked(false);
                    PrefsHelper.putBoolean(PrefKeys.KEY_POCKET_MODE_ENABLED, false);
                }
            }
        }
    }
}
