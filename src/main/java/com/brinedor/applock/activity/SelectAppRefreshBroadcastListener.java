/*
 * Click handler that broadcasts the "refreshAppLocked" action, logs it at error level and then
 * leaves through onBackPressed, so the broadcast is sent before the activity closes.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SelectAppRefreshBroadcastListener implements View.OnClickListener {
   final SelectAppForLockedActivity activity ;

   SelectAppRefreshBroadcastListener(SelectAppForLockedActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      Intent intent = new Intent();
      intent.setAction("refreshAppLocked");
      activity.sendBroadcast(intent);
      Log.e("SelectAppForLockedActivity", "refreshAppLocked");
      activity.onBackPressed();
   }
}
