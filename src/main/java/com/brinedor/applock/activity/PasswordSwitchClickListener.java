/*
 * Flips the show-line preference when clicked, updating the switch view to the new value before
 * storing it.
 */
package com.brinedor.applock.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class PasswordSwitchClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    PasswordSwitchClickListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View v) {
        // The default is true, so with nothing stored the first click writes false.
        boolean showLine = PrefsHelper.getValue(PrefKeys.KEY_SHOW_LINE, true);
        this.activity.showLineSwitch.setSwitchStatus(!showLine);
        PrefsHelper.putValue(PrefKeys.KEY_SHOW_LINE, !showLine);
    }
}
