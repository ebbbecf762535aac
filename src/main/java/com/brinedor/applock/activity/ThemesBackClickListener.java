/*
 * Click handler that sends a tap on the back control through the themes screen's normal back
 * handling.
 */
package com.brinedor.applock.activity;

import android.view.View;

class ThemesBackClickListener implements View.OnClickListener {
	final AppLockThemesActivity activity;

	ThemesBackClickListener(AppLockThemesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
