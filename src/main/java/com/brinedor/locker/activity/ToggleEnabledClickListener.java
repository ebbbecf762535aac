/*
 * Row click for the locker switch: sets lockSwitch to the inverse of LOCKER_ENABLED (default
 * true).
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class ToggleEnabledClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    ToggleEnabledClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = PrefsHelper.getBoolean(PrefKeys.LOCKER_ENABLED, true);
        // Unlike the wallpaper and voice rows, this listener does not write the preference.
        this.activity.lockSwitch.setCheckedState(!enabled);
    }
}
