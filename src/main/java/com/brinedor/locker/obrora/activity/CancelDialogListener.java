/*
 * Cancel listener for the compose progress dialog; its onCancel does nothing, so cancelling only
 * closes the dialog.
 */
package com.brinedor.locker.obrora.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    CancelDialogListener(AlbumsComposeActivity albumscomposeactivity) {
        this.activity = albumscomposeactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    final AlbumsComposeActivity activity;
}
