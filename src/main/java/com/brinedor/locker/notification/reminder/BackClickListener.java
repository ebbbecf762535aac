package com.brinedor.locker.notification.reminder;

import android.view.View;

/**
 * The cancel button, the same as the back key.
 */
class BackClickListener implements View.OnClickListener {
	final SelectAppActivity activity;

	BackClickListener(SelectAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Routed through onBackPressed so the cancel button and the back key leave by the same
		// path.
		activity.onBackPressed();
	}
}
