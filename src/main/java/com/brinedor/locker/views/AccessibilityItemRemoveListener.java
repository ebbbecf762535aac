/*
 * Deletes the tapped entry from the shared accessibility notification list without opening it,
 * using the same reversed index size-1-position as the click listener, then asks the view's
 * listener to redraw through onNotificationAdded.
 */
package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.notification.NotificationInfoAdapter;
import com.brinedor.locker.service.NitificationAccessibilityService;

class AccessibilityItemRemoveListener implements NotificationInfoAdapter.OnItemClickListener {
	final NotificationForAccessibilityView view;

	AccessibilityItemRemoveListener(NotificationForAccessibilityView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Nothing is caught here, so a position outside the list throws to the caller.
		NitificationAccessibilityService.notifications.remove(NitificationAccessibilityService.notifications.size() - 1
				- position);
		if (this.view.notificationListener != null) {
			this.view.notificationListener.onNotificationAdded();
		}
	}

}
