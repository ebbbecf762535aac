/*
 * Click handler that reads the stored key and runs verifyKey on it only when the lock is enabled;
 * the result is not used here.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.locker.Utils.ScreenUtils;

class SettingLockToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingLockToggleListener( SettingActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        String password = ScreenUtils.getKey( activity );
        if ( activity.isLockEnabled() ) {
            ScreenUtils.verifyKey( password, activity );
        }
    }
}
