/*
 * Toggles the app-lock enabled preference when clicked. It updates the switch view, stores the
 * flipped value, then starts or stops AppLockService to match.
 */
package com.brinedor.applock.activity;

import android.view.View;

import com.brinedor.applock.AppLockService;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class LockSwitchClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    LockSwitchClickListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View v) {
        // The default is true, so an app with no stored value counts as locked and the first click
        // turns the lock off.
        boolean enabled = PrefsHelper.getValue(PrefKeys.KEY_APP_LOCK_ENABLED, true);
        this.activity.lockSwitch.setSwitchStatus(!enabled);
        PrefsHelper.putValue(PrefKeys.KEY_APP_LOCK_ENABLED, !enabled);
        // This branches on the old value, so false here means the lock is being turned on.
        if (!enabled) {
            AppLockService.start(this.activity);
        } else {
            AppLockService.start(this.activity);
            AppLockService.stop(this.activity);
        }
    }
}
