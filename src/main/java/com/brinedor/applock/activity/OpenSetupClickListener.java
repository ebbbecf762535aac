/*
 * Opens the lock setup screen from the locked-apps list, using the slide_right_in and
 * slide_left_out transition.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class OpenSetupClickListener implements View.OnClickListener {
	final AppLockedActivity activity;

	OpenSetupClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AppLockSetUpActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition has to follow startActivity to apply to this transition.
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
