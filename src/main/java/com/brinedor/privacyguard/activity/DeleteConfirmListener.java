/*
 * Positive-button handler for the delete confirmation: it closes the dialog, builds a spinner
 * progress dialog on the activity and starts DeleteThread, whose done message lets the activity's
 * handler dismiss that spinner.
 */
package com.brinedor.privacyguard.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.mobilesafe8.xiaoyaorou.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

  final ShowHideDeleteClickListener owner;

  DeleteConfirmListener( ShowHideDeleteClickListener owner1 ) {
    owner = owner1;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    dialog.dismiss();
    // 删除提示弹框
    owner.activity.progressDialog = new ProgressDialog( owner.activity );
    owner.activity.progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
    // Not cancelable, so the spinner stays up until the handler's done message closes it.
    owner.activity.progressDialog.setCancelable( false );
    owner.activity.progressDialog.setTitle( owner.activity.getResources().getString( R.string.photo_to_load ) );
    if ( owner.activity.paths.size() != 0 || owner.activity.paths == null ) {
      // The progress dialog is stored on the activity before the thread starts, so handleMessage
      // can dismiss this same instance.
      owner.activity.progressDialog.show();
      new DeleteThread( this ).start();
    }
  }
}
