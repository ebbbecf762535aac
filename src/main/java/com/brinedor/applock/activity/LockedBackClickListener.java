/*
 * Click handler that sends a tap on the back control through the locked-apps screen's normal back
 * handling.
 */
package com.brinedor.applock.activity;

import android.view.View;

class LockedBackClickListener implements View.OnClickListener {
	final AppLockedActivity activity;

	LockedBackClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
