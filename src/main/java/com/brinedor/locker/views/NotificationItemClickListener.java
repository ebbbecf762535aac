/*
 * Opens a tapped system notification by sending its content PendingIntent, cancels it through
 * NotificationUtils once the send succeeds, then fires both listener callbacks so the view
 * refreshes.
 */
package com.brinedor.locker.views;

import android.annotation.SuppressLint;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.Utils.PendingIntentUtils;

/**
 * Index count-1-p maps the reversed display to the stored list. ACTION_CANCEL runs only after the
 * content intent has been sent.
 */
class NotificationItemClickListener implements AdapterView.OnItemClickListener {
	final NotificationView view;

	NotificationItemClickListener(NotificationView view) {
		this.view = view;
	}

	/**
	 * StatusBarNotification needs API level 18, and this annotation silences the lint check for
	 * that on this method.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			final StatusBarNotification sbn = NotificationUtils.notifications
					.get(NotificationUtils.notificationCount - 1 - position);
			// When send returns false the notification stays posted.
			if (PendingIntentUtils.send(sbn.getNotification().contentIntent)) {
				NotificationUtils.performAction(this.view.getContext(),
						NotificationUtils.ACTION_CANCEL, sbn.getPackageName(),
						sbn.getTag(), sbn.getId());
			}
			// Both callbacks fire whether or not the send succeeded.
			if (this.view.notificationListener != null) {
				this.view.notificationListener.onNotificationRemoved();
				this.view.notificationListener.onNotificationAdded();
			}
		} catch (Exception e) {
			// Any exception, such as an out-of-range index, is printed and the tap is ignored.
			e.printStackTrace();
		}
	}
}
