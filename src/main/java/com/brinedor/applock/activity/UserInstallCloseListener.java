/*
 * Click handler that closes the user install activity without touching the selected package list.
 */
package com.brinedor.applock.activity;

import android.view.View;

class UserInstallCloseListener implements View.OnClickListener {
   final UserInstallAppActivity activity ;

   UserInstallCloseListener(UserInstallAppActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      activity.finish();
   }
}
