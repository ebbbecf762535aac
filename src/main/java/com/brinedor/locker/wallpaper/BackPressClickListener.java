/*
 * Click handler that sends a button press to the activity's onBackPressed, so it behaves like the
 * system back key.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.View.OnClickListener;

class BackPressClickListener implements OnClickListener {

	final WallpaperThemeShowActivity activity;

	BackPressClickListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
