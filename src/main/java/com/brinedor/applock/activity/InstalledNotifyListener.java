package com.brinedor.applock.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefsHelper;

/**
 * Toggles the reminder shown for newly installed apps. The setting defaults to off, as the settings screen shows it.
 */
class InstalledNotifyListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    InstalledNotifyListener(AppLockSetUpActivity app) {
        activity = app;

    }

    @Override
    public void onClick(View v) {

        boolean flagged = PrefsHelper.getBoolean("OPEN_INSTALLED_NOTIFY", false);
        activity.installedNotifySwitch.setSwitchStatus(!flagged);
        PrefsHelper.putBoolean("OPEN_INSTALLED_NOTIFY", !flagged);

    }

}
