/*
 * Keeps a LockerMessageView's hasNotification flag in step with NotificationView events, using the
 * shared NotificationUtils.notificationCount as the source of truth. Every callback logs the
 * current count, sets the flag to whether that count is at least one, and then calls
 * refreshVisibility, so the flag is always updated before the view refreshes. Only removals also
 * notify the view's listener.
 */
package com.brinedor.locker.views;

import android.util.Log;

import com.brinedor.locker.Utils.NotificationUtils;

class LockerMessageNotificationListener implements NotificationView.NotificationListener {
    final LockerMessageView outerView;

    LockerMessageNotificationListener(LockerMessageView view) {
        this.outerView = view;
    }

    @Override
    public void onNotificationAdded() {
        Log.v("LockerMessageView", "LockerMessageView onDeleteNotification:" + NotificationUtils.notificationCount);
        // A count of zero, or any negative count, gives false, because the check is >= 1 and not
        // != 0.
        if(NotificationUtils.notificationCount >= 1) {
            this.outerView.hasNotification = true;
            this.outerView.refreshVisibility();
        } else {
            this.outerView.hasNotification = false;
            this.outerView.refreshVisibility();
        }

    }

    @Override
    public void onNotificationRemoved() {
        // On removal, listener.onDismiss() is called in both branches whenever a listener is
        // set, whatever the count.
        Log.v("LockerMessageView", "LockerMessageView onClickNotification:" + NotificationUtils.notificationCount);
        if(NotificationUtils.notificationCount >= 1) {
            this.outerView.hasNotification = true;
            // onDismiss runs before refreshVisibility, so the listener sees hasNotification
            // already changed but the view not yet refreshed.
            if(this.outerView.listener != null) {
                this.outerView.listener.onDismiss();
            }

            this.outerView.refreshVisibility();
        } else {
            this.outerView.hasNotification = false;
            if(this.outerView.listener != null) {
                this.outerView.listener.onDismiss();
            }

            this.outerView.refreshVisibility();
        }

    }

    /**
     * Updates, like additions, never call onDismiss.
     */
    @Override
    public void onNotificationsUpdated() {
        Log.v("LockerMessageView", "LockerMessageView onCameNotification:" + NotificationUtils.notificationCount);
        if(NotificationUtils.notificationCount >= 1) {
            this.outerView.hasNotification = true;
            this.outerView.refreshVisibility();
        } else {
            this.outerView.hasNotification = false;
            this.outerView.refreshVisibility();
        }

    }

}
