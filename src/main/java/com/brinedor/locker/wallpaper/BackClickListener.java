/*
 * Makes the back control on the wallpaper preview act like the system back key by calling the
 * activity's onBackPressed.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WallpaperImageShowActivity activity;

	BackClickListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 activity.onBackPressed();
	}
}
