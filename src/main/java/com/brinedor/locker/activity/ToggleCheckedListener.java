/*
 * Saves the privacy switch state to preferences each time it changes, storing exactly the new
 * checked value with no further checks or side effects.
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSetActivity activity;

    ToggleCheckedListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.putBoolean(PrefKeys.KEY_PRIVACY_ENABLED, isChecked);
    }
}
