/*
 * Runnable that asks the activity's intruder capture object to take a picture.
 */
package com.brinedor.applock.activity;

class AppLockPasswordRetryTask implements Runnable {
   final AppLockPasswordDetailsActivity activity ;

   AppLockPasswordRetryTask(AppLockPasswordDetailsActivity activity){
     this.activity = activity;
}

   @Override
    public void run() {
      activity.intruderCapture.takePicture();
   }
}
