package com.brinedor.locker.wallpaper;

import android.view.View;

/**
 * When the category request ends, successful or not, the progress bar hides and the tabs are
 * built from whatever categories are known.
 */
class CateLoadListener implements WallpaperManager.CatesCallback {
	final WallpaperActivity activity;

	CateLoadListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCatesLoaded(boolean success) {
		// Runs on success and failure alike. The flag is not checked, so the tabs are always
		// built.
		activity.progressBar.setVisibility(View.GONE);
		activity.onCategoriesLoaded();
	}
}
