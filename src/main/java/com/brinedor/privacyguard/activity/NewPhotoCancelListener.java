/*
 * Cancel button handler for a NewPhotoActivity dialog; it dismisses the dialog passed in at
 * construction and changes no photo or selection state.
 */
package com.brinedor.privacyguard.activity;

import android.app.AlertDialog;
import android.view.View;

class NewPhotoCancelListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final NewPhotoActivity activity;

    NewPhotoCancelListener( NewPhotoActivity activity1, AlertDialog dialog1 ) {
        activity = activity1;
        dialog = dialog1;
    }

    @Override
    public void onClick( View v ) {
        dialog.dismiss();
    }
}
