/*
 * Opens the themes screen with THEME_TYPE 1, using the center_scale_in and hold animations.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class OpenNumberThemesClickListener implements View.OnClickListener {

	final AppLockedActivity activity;

	OpenNumberThemesClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AppLockThemesActivity.class);
		// The sibling listeners pass 0 and 2 here; this value is the only difference between the
		// three.
		intent.putExtra("THEME_TYPE", 1);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}
}
