/*
 * Positive-button handler for the recover confirmation: it dismisses the dialog, creates a
 * non-cancelable spinner on the activity and starts RecoverThread, whose done message lets the
 * handler dismiss that spinner.
 */
package com.brinedor.privacyguard.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.mobilesafe8.xiaoyaorou.R;

class RecoverConfirmListener implements DialogInterface.OnClickListener {

    final ShowHideRecoverClickListener owner;

    RecoverConfirmListener( ShowHideRecoverClickListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
        // 恢复提示弹框
        owner.activity.progressDialog = new ProgressDialog( owner.activity );
        owner.activity.progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        owner.activity.progressDialog.setCancelable( false );
        owner.activity.progressDialog.setTitle( owner.activity.getResources().getString( R.string.photo_to_load ) );
        // The spinner is shown and the thread started only when paths is not empty; otherwise the
        // spinner is built but never shown.
        if ( owner.activity.paths.size() != 0 || owner.activity.paths == null ) {
            owner.activity.progressDialog.show();
            new RecoverThread( this ).start();
        }
    }
}
