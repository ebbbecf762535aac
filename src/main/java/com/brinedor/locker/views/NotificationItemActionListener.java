/*
 * Handles the remove action on a system notification row: cancels the matching
 * StatusBarNotification through NotificationUtils using its package, tag and id, then asks the
 * view's listener to refresh.
 */
package com.brinedor.locker.views;

import android.service.notification.StatusBarNotification;
import android.view.View;

import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.notification.NotificationAdapter;

/**
 * Runs ACTION_CANCEL on the tapped notification without sending its intent. The position is reversed
 * by count-1-p.
 */
class NotificationItemActionListener implements NotificationAdapter.OnItemClickListener {
	final NotificationView view;

	NotificationItemActionListener(NotificationView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The index uses NotificationUtils.notificationCount rather than the list size, so that
		// count must not exceed the list: with count 3, position 0 reads index 2. Nothing is
		// caught here.
		final StatusBarNotification sbn = NotificationUtils.notifications
				.get(NotificationUtils.notificationCount - 1 - position);
		NotificationUtils.performAction(this.view.getContext(),
				NotificationUtils.ACTION_CANCEL, sbn.getPackageName(),
				sbn.getTag(), sbn.getId());
		// Only onNotificationAdded fires here.
		if (this.view.notificationListener != null) {
			this.view.notificationListener.onNotificationAdded();
		}
	}

}
