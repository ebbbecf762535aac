/*
 * Click handler for the pocket mode row that sets the switch opposite to the saved preference,
 * e.g. saved false checks it; it does not write the preference itself.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class PocketModeToggleClickListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    PocketModeToggleClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean mode = PrefsHelper.getBoolean(PrefKeys.KEY_POCKET_MODE_ENABLED, false);
        activity.pocketModeSwitch.setCheckedState(!mode);
    }
}
