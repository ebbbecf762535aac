/*
 * Stores the voice switch's checked state in VOICE_SWITCH on each change.
 * NotificationOptionClickListener flips the same key when the row itself is clicked.
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class SetUpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetUpActivity activity;

    SetUpSwitchListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsHelper.putBoolean(PrefKeys.VOICE_SWITCH, z);
    }
}
