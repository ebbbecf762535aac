/*
 * Passes a click on its view to the settings activity's back handling, so it acts like the system
 * back key.
 */
package com.brinedor.applock.activity;

import android.view.View;

class SettingLockBackListener implements
        View.OnClickListener {

    final AppLockSettingLockActivity activity;

    SettingLockBackListener(
            AppLockSettingLockActivity app) {
        activity = app;
    }

    @Override
    public void onClick( View view) {
        activity.onBackPressed();
    }

}
