/*
 * Dialog button handler that removes the active device admin and turns the lock switch off, but
 * only while admin is still active.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class SettingDisableAdminDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingDisableAdminDialogListener( SettingActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        try {
            if ( activity.devicePolicyManager.isAdminActive( activity.adminComponent ) ) {
                activity.devicePolicyManager.removeActiveAdmin( activity.adminComponent );
                activity.lockSwitch.setSwitchStatus( false );
            }
            dialog.dismiss();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        // Repeated outside the try so the dialog closes even when an exception skips the first
        // dismiss.
        dialog.dismiss();
    }
}
