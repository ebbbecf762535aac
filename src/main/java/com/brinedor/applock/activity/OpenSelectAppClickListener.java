package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Opens the grid picker of apps to lock; it leaves with hold / fade_out, so it comes in with
 * center_scale_in / hold like the other screens opened from this list.
 */
class OpenSelectAppClickListener implements View.OnClickListener {
	final AppLockedActivity activity;

	OpenSelectAppClickListener(AppLockedActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SelectAppForLockedActivity.class);
		activity.startActivity(intent);
		// This must follow startActivity to apply to that launch. The list holds still while the
		// picker scales in from the centre.
		activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}
}
