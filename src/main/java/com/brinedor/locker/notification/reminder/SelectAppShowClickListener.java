package com.brinedor.locker.notification.reminder;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;

/**
 * The "N chosen" bar opens the panel of chosen apps over a dimming mask.
 */
class SelectAppShowClickListener implements View.OnClickListener {
	final SelectAppActivity activity;

	SelectAppShowClickListener(SelectAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No opening while the hide animation is still running.
		if (activity.animating) {
			return;
		}
		// The items are refreshed before the panel shows, so it lists the current choices.
		activity.adapter.updateItems(PrefKeys.allApps);
		activity.maskView.setVisibility(View.VISIBLE);
		activity.selectedLayout.setVisibility(View.VISIBLE);
	}
}
