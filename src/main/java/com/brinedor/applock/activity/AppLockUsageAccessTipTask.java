/*
 * Runnable posted by the usage access click handler that opens the access tip screen with the
 * "openUsageAccess" key.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.activity.AccessTipActivity;

class AppLockUsageAccessTipTask implements Runnable {
   final AppLockUsageAccessClickListener listener ;

   AppLockUsageAccessTipTask(AppLockUsageAccessClickListener listener){
     this.listener = listener;
}

   @Override
    public void run() {
      AccessTipActivity.launch(listener.activity, "openUsageAccess");
   }
}
