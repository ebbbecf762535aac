/*
 * Click handler that reads the stored key through ScreenUtils. With the lock enabled it shows the
 * toast only if verifyKey passes; otherwise it saves that key and shows the toast.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.locker.Utils.ScreenUtils;

class SettingLockSwitchListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingLockSwitchListener( SettingActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        String password = ScreenUtils.getKey( activity );
        if ( activity.isLockEnabled() ) {
            if ( ScreenUtils.verifyKey( password, activity ) ) {
                activity.showToast( activity );
            }
        } else {
            ScreenUtils.saveKey( password, activity );
            activity.showToast( activity );
        }
    }

}
