/*
 * Runnable posted by the usage access dialog handler; it opens the access tip screen with the
 * "openUsageAccess" key over the listener's activity.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.activity.AccessTipActivity;

class AppLockUsageAccessDialogTipTask implements Runnable {
   final AppLockUsageAccessDialogListener listener ;

   AppLockUsageAccessDialogTipTask(AppLockUsageAccessDialogListener listener){
     this.listener = listener;
}

   @Override
    public void run() {
      AccessTipActivity.launch(listener.activity, "openUsageAccess");
   }
}
