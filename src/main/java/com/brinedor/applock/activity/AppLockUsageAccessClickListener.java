/*
 * Click handler that opens the system usage access settings and, 500 ms later, the access tip
 * screen. If starting the settings throws, the error is printed and no tip is posted.
 */
package com.brinedor.applock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

class AppLockUsageAccessClickListener implements View.OnClickListener {
   final AppLockNotificationActivity activity ;

   AppLockUsageAccessClickListener(AppLockNotificationActivity activity){
     this.activity = activity;
}

   @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View view) {
      try {
         Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
         activity.startActivity(intent);
         (new Handler()).postDelayed(new AppLockUsageAccessTipTask(this), 500L);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
