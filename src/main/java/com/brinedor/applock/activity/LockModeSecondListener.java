/*
 * On a click, stores 1 under LOCK_MODE and then calls the settings activity's refresh so its
 * display follows the new value.
 */
package com.brinedor.applock.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class LockModeSecondListener implements
        View.OnClickListener {

    final AppLockSettingLockActivity activity;

    LockModeSecondListener(
            AppLockSettingLockActivity app) {
        activity = app;
    }

    @Override
    public void onClick( View view) {
        PrefsHelper.putInt(PrefKeys.LOCK_MODE,
                1);
        activity.refreshLockState();
    }

}
