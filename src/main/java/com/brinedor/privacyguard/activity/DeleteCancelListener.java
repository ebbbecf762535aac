/*
 * Negative-button handler for the delete confirmation dialog; it only dismisses the dialog, so the
 * selection and the paths list stay as they were.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final ShowHideDeleteClickListener owner;

    DeleteCancelListener( ShowHideDeleteClickListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
    }
}
