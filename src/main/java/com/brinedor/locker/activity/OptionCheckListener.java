/*
 * Writes the wallpaper switch's checked state straight into WALLPAPER_SWITCH, the same key
 * ToggleOptionClickListener inverts when its row is clicked.
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SetUpActivity activity;

    OptionCheckListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsHelper.putBoolean(PrefKeys.WALLPAPER_SWITCH, z);
    }
}
