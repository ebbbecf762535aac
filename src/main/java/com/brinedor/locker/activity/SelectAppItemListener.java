/*
 * Forwards a tap on an app in the sortable app list to the activity's toggleApp, the same action
 * the bubble callback takes.
 */
package com.brinedor.locker.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.SortAppsCustomizeView;

class SelectAppItemListener implements SortAppsCustomizeView.AppClickListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppItemListener(SelectAppForNotAcceleratedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppClick(LauncherAppInfo item) {
        activity.toggleApp(item);
    }
}
