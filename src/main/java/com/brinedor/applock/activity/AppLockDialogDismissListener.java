/*
 * Dialog button handler that just dismisses the dialog it was clicked in; onClick never reads the
 * stored activity.
 */
package com.brinedor.applock.activity;

import android.content.DialogInterface;

class AppLockDialogDismissListener implements DialogInterface.OnClickListener {
   final AppLockNotificationActivity activity ;

   AppLockDialogDismissListener(AppLockNotificationActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
