/*
 * Opens the notification the user tapped from the shared list in NitificationAccessibilityService,
 * drops it from that list when sending its intent succeeds, then asks the view's listener to
 * refresh.
 */
package com.brinedor.locker.views;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.locker.Utils.PendingIntentUtils;
import com.brinedor.locker.service.NitificationAccessibilityService;

class AccessibilityItemClickListener implements AdapterView.OnItemClickListener {
	final NotificationForAccessibilityView view;

	AccessibilityItemClickListener(NotificationForAccessibilityView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The list is shown newest first, so position p maps to index size-1-p: with 5
			// entries, position 0 reads index 4. The entry is removed only when send returns true.
			if (PendingIntentUtils.send(NitificationAccessibilityService.notifications
					.get(NitificationAccessibilityService.notifications.size() - 1 - position).intent)) {
				NitificationAccessibilityService.notifications.remove(NitificationAccessibilityService.notifications.size() - 1
						- position);
			}
			// Both callbacks fire on every tap, whether or not the entry was dropped.
			if (this.view.notificationListener != null) {
				this.view.notificationListener.onNotificationRemoved();
				this.view.notificationListener.onNotificationAdded();
			}
		} catch (Exception e) {
			// Any failure, such as a position past the end of the list, is printed and the tap is
			// otherwise ignored.
			e.printStackTrace();
		}
	}

}
