/*
 * Injects a key press (down, then up) for the stored key code on its own thread, since
 * Instrumentation's synchronous send blocks and cannot be called from the main thread; any failure
 * is only logged.
 */
package com.brinedor.locker.views;

import com.brinedor.locker.service.NitificationAccessibilityService;

/**
 * Each callback reads the size of the service's static notifications list at the moment it runs,
 * so the flag reflects that list and not the kind of event.
 */
class LockerMessageAccessibilityListener implements NotificationForAccessibilityView.NotificationListener {
    final LockerMessageView outerView;

    LockerMessageAccessibilityListener(LockerMessageView view) {
        this.outerView = view;
    }

    /**
     * A list of one or more entries sets hasNotification true and an empty list sets it false; the
     * flag is written before refreshVisibility so the view redraws from the new value.
     */
    @Override
    public void onNotificationRemoved() {
        // On removal, listener.onDismiss() is called whether or not notifications remain.
        if(NitificationAccessibilityService.notifications.size() >= 1) {
            this.outerView.hasNotification = true;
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

    @Override
    public void onNotificationAdded() {
        if(NitificationAccessibilityService.notifications.size() >= 1) {
            this.outerView.hasNotification = true;
            this.outerView.refreshVisibility();
        } else {
            this.outerView.hasNotification = false;
            this.outerView.refreshVisibility();
        }

    }

    /**
     * Updates take the same path as additions: no onDismiss call, only the flag and a refresh.
     */
    @Override
    public void onNotificationsUpdated() {
        if(NitificationAccessibilityService.notifications.size() >= 1) {
            this.outerView.hasNotification = true;
            this.outerView.refreshVisibility();
        } else {
            this.outerView.hasNotification = false;
            this.outerView.refreshVisibility();
        }

    }

}
