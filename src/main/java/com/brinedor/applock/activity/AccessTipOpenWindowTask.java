/*
 * Runnable that opens the access tip screen with the "openWindowAccess" key, shown over the
 * activity held by the click listener it was built with.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.activity.AccessTipActivity;

class AccessTipOpenWindowTask implements Runnable {
   final NotificationAccessClickListener listener ;

   AccessTipOpenWindowTask(NotificationAccessClickListener listener){
     this.listener = listener;
}

   @Override
    public void run() {
      AccessTipActivity.launch(this.listener.activity, "openWindowAccess");
   }
}
