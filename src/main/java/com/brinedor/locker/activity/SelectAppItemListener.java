package com.brinedor.locker.activity;

import com.brinedor.locker.notification.reminder.AppInfo2;
import com.brinedor.locker.notification.reminder.SortAppsCustomizeView;

/**
 * Tapping an app in the list toggles whether it is selected.
 */
class SelectAppItemListener implements SortAppsCustomizeView.AppClickListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppItemListener(SelectAppForNotAcceleratedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppClick(AppInfo2 item) {
        activity.toggleApp(item);
    }
}
