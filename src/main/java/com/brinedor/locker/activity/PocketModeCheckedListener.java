/*
 * Handles the pocket mode switch, which may only be turned on while screen brightening is saved as
 * enabled; otherwise the switch is reset and a tip toast shown. Turning it off always saves false.
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class PocketModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSetActivity activity;

    PocketModeCheckedListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean enabled = PrefsHelper.getBoolean(PrefKeys.KEY_SCREEN_BRIGHT_ENABLED, false);
        if (isChecked) {
            if (enabled) {
                PrefsHelper.putBoolean(PrefKeys.KEY_POCKET_MODE_ENABLED, isChecked);
            } else {
                // Nothing is saved on this path, so the stored pocket mode keeps its earlier
                // value.
                activity.pocketModeSwitch.setChecked(false);
                Toast.makeText(activity, R.string.pocket_mode_tip, Toast.LENGTH_SHORT).show();
            }
        } else {
            PrefsHelper.putBoolean(PrefKeys.KEY_POCKET_MODE_ENABLED, isChecked);
        }
    }
}
