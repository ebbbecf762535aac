/*
 * Turns the locker on or off from the switch. Enabling broadcasts the LOCKER_ENABLED action,
 * stores true and restarts LockerService. Disabling does the matching steps without a restart,
 * unless a password type is set.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;

class LockerServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetUpActivity activity;

    LockerServiceSwitchListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 means no password, and it is also the default when nothing is stored.
        int passwordType = PrefsHelper.getInt(PrefKeys.PASSWORD_TYPE, 0);
        if (z) {
            Intent intent = new Intent(PrefKeys.LOCKER_ENABLED);
            this.activity.sendBroadcast(intent);
            PrefsHelper.putBoolean(PrefKeys.LOCKER_ENABLED, z);
            // Stop is called before start even when the service is already running.
            LockerService.stopLockerService(this.activity);
            LockerService.startLockerService(this.activity);
        } else if (passwordType != 0) {
            // a password is set: it must be confirmed before the locker is turned off
            PasswordDetailActivity.launch(this.activity, passwordType, true, 101);
        } else {
            // With no password, switching off takes effect at once: the listener broadcasts,
            // stores false and stops the service.
            Intent intent = new Intent(PrefKeys.LOCKER_ENABLED);
            this.activity.sendBroadcast(intent);
            PrefsHelper.putBoolean(PrefKeys.LOCKER_ENABLED, z);
            LockerService.stopLockerService(this.activity);
        }
    }
}
