package com.brinedor.locker.notification.reminder;

import android.view.View;

/**
 * The confirm button: every choice is saved as it is made, so it only closes the picker.
 */
class SettingsClickListener implements View.OnClickListener {
	final SelectAppActivity activity;

	SettingsClickListener(SelectAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is written here; finish alone closes the picker.
		activity.finish();
	}
}
