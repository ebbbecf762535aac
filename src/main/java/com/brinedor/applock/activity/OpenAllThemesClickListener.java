/*
 * Opens the themes screen with THEME_TYPE 0, using the center_scale_in and hold animations.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class OpenAllThemesClickListener implements View.OnClickListener {

	final AppLockedActivity activity;

	OpenAllThemesClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AppLockThemesActivity.class);
		// The sibling listeners pass 1 and 2 here; this value is the only difference between the
		// three.
		intent.putExtra("THEME_TYPE", 0);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}
}
