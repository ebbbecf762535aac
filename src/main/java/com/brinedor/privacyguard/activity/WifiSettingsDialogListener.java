package com.brinedor.privacyguard.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system Wi-Fi settings from the "Wi-Fi is off" dialog.
 */
class WifiSettingsDialogListener implements View.OnClickListener {

    final WifiScanActivity activity;
    private final AlertDialog dialog;

    WifiSettingsDialogListener( WifiScanActivity activity1, AlertDialog dialog1 ) {
        activity = activity1;
        dialog = dialog1;
    }

    @Override
    public void onClick( View v ) {
        // The dialog is dismissed first, so it is gone when the user comes back from the system
        // settings.
        dialog.dismiss();
        activity.startActivity( new Intent( Settings.ACTION_WIFI_SETTINGS ) );
    }
}
