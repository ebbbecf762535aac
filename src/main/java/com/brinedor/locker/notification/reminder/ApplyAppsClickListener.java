package com.brinedor.locker.notification.reminder;

import android.view.View;

/**
 * A tap on the mask outside the panel closes it; the A-Z list then shows the choices made in it.
 */
class ApplyAppsClickListener implements View.OnClickListener {
	final SelectAppActivity activity;

	ApplyAppsClickListener(SelectAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ignored while the panel is sliding or already hidden, so a second tap can't start a
		// second hide.
		if (activity.animating || activity.selectedLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		activity.hideSelectedPanel();
		activity.sortView.adapter.notifyDataSetChanged();
	}
}
