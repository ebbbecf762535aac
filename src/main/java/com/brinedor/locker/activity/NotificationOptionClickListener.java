/*
 * Row click for the voice option: inverts the stored VOICE_SWITCH value (default false) and shows
 * the new value on voiceSwitch.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class NotificationOptionClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    NotificationOptionClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = PrefsHelper.getBoolean(PrefKeys.VOICE_SWITCH, false);
        PrefsHelper.putBoolean(PrefKeys.VOICE_SWITCH, !enabled);
        // Setting the switch after the write keeps it equal to the stored value.
        this.activity.voiceSwitch.setCheckedState(!enabled);
    }
}
