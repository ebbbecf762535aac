/*
 * Confirm button handler for the new-photo delete dialog: it dismisses the dialog first, then
 * starts NewPhotoDeleteThread, which works on the activity's photoPaths and selectedPositions off
 * the UI thread.
 */
package com.brinedor.privacyguard.activity;

import android.app.AlertDialog;
import android.view.View;

class NewPhotoDeleteConfirmListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final NewPhotoActivity activity;

    NewPhotoDeleteConfirmListener( NewPhotoActivity activity1, AlertDialog dialog1 ) {
        activity = activity1;
        dialog = dialog1;
    }

    @Override
    public void onClick( View v ) {
        dialog.dismiss();
        if ( activity.photoPaths.size() != 0 || activity.photoPaths == null ) {
            new NewPhotoDeleteThread( this ).start();
        }
    }
}
