/*
 * Dialog button handler that sets the settings lock switch back on and then dismisses the dialog,
 * with no check of the admin state.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class SettingEnableSwitchDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingEnableSwitchDialogListener( SettingActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.lockSwitch.setSwitchStatus( true );
        dialog.dismiss();
    }
}
