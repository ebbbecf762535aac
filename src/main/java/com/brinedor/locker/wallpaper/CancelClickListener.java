package com.brinedor.locker.wallpaper;

import android.view.View;

/**
 * Close button handler, the same as pressing the system back key.
 */
class CancelClickListener implements View.OnClickListener {
	final WallpaperActivity activity;

	CancelClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Goes through onBackPressed, so any back handling of the activity also applies to this
		// button.
		activity.onBackPressed();
	}
}
