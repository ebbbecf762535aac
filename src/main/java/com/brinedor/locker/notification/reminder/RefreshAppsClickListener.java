package com.brinedor.locker.notification.reminder;

import android.view.View;

/**
 * The panel's own "N chosen" bar closes it; the A-Z list then shows the choices made in it.
 */
class RefreshAppsClickListener implements View.OnClickListener {
	final SelectAppActivity activity;

	RefreshAppsClickListener(SelectAppActivity activity) {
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
