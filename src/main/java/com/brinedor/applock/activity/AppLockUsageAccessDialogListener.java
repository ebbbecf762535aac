/*
 * Dialog button handler that opens the usage access settings, posts the access tip screen 500 ms
 * later and dismisses the dialog.
 */
package com.brinedor.applock.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

class AppLockUsageAccessDialogListener implements DialogInterface.OnClickListener {
   final AppLockNotificationActivity activity ;

   AppLockUsageAccessDialogListener(AppLockNotificationActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(DialogInterface dialog, int which) {
      try {
         Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
         activity.startActivity(intent);
         (new Handler()).postDelayed(new AppLockUsageAccessDialogTipTask(this), 500L);
         // Dismissal comes after startActivity, so if the settings fail to open, the dialog stays
         // up and the error is only printed.
         dialog.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
