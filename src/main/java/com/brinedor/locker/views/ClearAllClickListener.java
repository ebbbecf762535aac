/*
 * Empties the shared accessibility notification list and redraws the view; an exception from clear
 * or refresh is printed instead of escaping the click.
 */
package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.service.NitificationAccessibilityService;

class ClearAllClickListener implements View.OnClickListener {
	final NotificationForAccessibilityView view;

	ClearAllClickListener(NotificationForAccessibilityView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		try {
			NitificationAccessibilityService.notifications.clear();
			view.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
