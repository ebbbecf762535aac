/*
 * Negative-button handler for the recover confirmation dialog; it only dismisses the dialog,
 * leaving the selection and the paths list as they were.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class RecoverCancelListener implements DialogInterface.OnClickListener {

    final ShowHideRecoverClickListener owner;

    RecoverCancelListener( ShowHideRecoverClickListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
    }
}
