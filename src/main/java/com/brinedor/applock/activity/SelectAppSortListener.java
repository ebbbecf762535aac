/*
 * Click handler from the sortable app view that passes the tapped app to the activity's
 * toggleAppSelection.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.SortAppsCustomizeView.AppClickListener;

class SelectAppSortListener implements AppClickListener {
   final SelectAppForLockedActivity activity ;

   SelectAppSortListener(SelectAppForLockedActivity activity){
     this.activity = activity;
}

   @Override
    public void onAppClick(LauncherAppInfo appInfo) {
      activity.toggleAppSelection(appInfo);
   }
}
