/*
 * Click listener that hands each click, with its view, to the owning activity's onCancelClicked.
 */
package com.brinedor.locker.custom;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
	final CustomPasswordActivity activity;

	ActivityClickListener(CustomPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCancelClicked(v);
	}
}
