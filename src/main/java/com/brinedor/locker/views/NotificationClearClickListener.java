package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.Utils.NotificationUtils;

/**
 * ACTION_CANCEL_ALL with empty package and tag and id 0 targets no single notification.
 */
class NotificationClearClickListener implements View.OnClickListener {
	final NotificationView view;

	NotificationClearClickListener(NotificationView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NotificationUtils.performAction(view.getContext(),
				NotificationUtils.ACTION_CANCEL_ALL, "", "", 0);
	}

}
