package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

/**
 * Closes the viewer's confirmation dialog without changing anything.
 */
class ImageDismissDialogListener implements DialogInterface.OnClickListener {

    final ImageActivity activity;

    ImageDismissDialogListener( ImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // This only dismisses the dialog. Nothing in the viewer changes.
        dialog.dismiss();
    }
}
