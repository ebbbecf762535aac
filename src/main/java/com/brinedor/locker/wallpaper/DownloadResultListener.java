/*
 * Receives the result of loading the wallpaper list. It stops the rotating loading animation on
 * both outcomes. On success it adds a preview page for each loaded item and starts the gesture
 * hint after 500 ms; on failure it shows the network error text.
 */
package com.brinedor.locker.wallpaper;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.wallpaper.model.WallpaperItem;

import java.util.List;

class DownloadResultListener implements WallpaperManager.WallpaperListCallback {

	final WallPaperDragView view;

	DownloadResultListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onLoaded(boolean success) {
		view.stopRotateAnimation();
		if (success) {
			List<WallpaperItem> list = WallpaperManager.getInstance().wallpapers;
			view.addPreviewPages(list);
			new Handler().postDelayed(new DelayedApplyTask(this), 500L);
		} else {
			view.networkErrorText.setVisibility(View.VISIBLE);
		}
	}
}
