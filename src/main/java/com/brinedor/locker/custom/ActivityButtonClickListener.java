/*
 * Click listener that forwards every click, with the clicked view, to the owning activity's
 * onSaveClicked.
 */
package com.brinedor.locker.custom;

import android.view.View;

class ActivityButtonClickListener implements View.OnClickListener {
	final CustomPasswordActivity activity;

	ActivityButtonClickListener(CustomPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSaveClicked(v);
	}
}
