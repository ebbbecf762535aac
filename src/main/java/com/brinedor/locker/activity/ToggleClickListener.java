/*
 * Click handler for the privacy row that flips the saved privacy flag and sets the switch to
 * match, so preference and switch agree; e.g. saved false becomes true and checked.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class ToggleClickListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    ToggleClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = PrefsHelper.getBoolean(PrefKeys.KEY_PRIVACY_ENABLED, false);
        PrefsHelper.putBoolean(PrefKeys.KEY_PRIVACY_ENABLED, !enabled);
        activity.privacySwitch.setCheckedState(!enabled);
    }
}
