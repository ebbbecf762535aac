/*
 * Click handler for the device-admin switch in settings: it toggles the switch first and then acts
 * on the new state.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

class SettingAdminSwitchListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingAdminSwitchListener( SettingActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        activity.lockSwitch.toggle();
        // Switched on with no active admin, it sets pendingAdminEnable and requests device admin;
        // switched off with an active admin, it shows the disable confirmation instead of removing
        // admin directly.
        if ( activity.lockSwitch.getSwitchStatus() ) {
            if ( !activity.devicePolicyManager.isAdminActive( activity.adminComponent ) ) {
                activity.pendingAdminEnable = true;
                SettingActivity.requestDeviceAdmin( activity, activity.adminComponent );
            }
        } else {
            if ( activity.devicePolicyManager.isAdminActive( activity.adminComponent ) ) {
                activity.showDisableAdminDialog();
            }
        }
    }
}
