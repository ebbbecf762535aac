/*
 * Bubble click handler that passes the tapped app to toggleAppSelection on the adapter's context,
 * which must be a SelectAppForLockedActivity or the cast throws.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.BubbleView.ClickListener;

class SelectAppBubbleListener implements ClickListener {
   final SelectAppForLockedActivity.AppAdapter adapter ;

   SelectAppBubbleListener(SelectAppForLockedActivity.AppAdapter adapter){
     this.adapter = adapter;
}

   @Override
    public void onClick(LauncherAppInfo appInfo) {
      ((SelectAppForLockedActivity) adapter.context).toggleAppSelection(appInfo);
   }
}
