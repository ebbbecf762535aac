/*
 * Click handler for the screen-bright row that sets the switch opposite to the saved preference,
 * e.g. saved true unchecks it, without writing the preference itself.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class ToggleIndicatorClickListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    ToggleIndicatorClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = PrefsHelper.getBoolean(PrefKeys.KEY_SCREEN_BRIGHT_ENABLED, false);
        activity.screenBrightSwitch.setCheckedState(!enabled);
    }
}
