/*
 * Handles the "PressBackKey" broadcast for the drag view. If the preview image is showing, it
 * closes the preview as the hide button does. It does this only when no download progress bar is
 * visible and at least 2000 ms have passed since the last cancel or failure. Otherwise it stops
 * image loading and asks the wallpaper listener to close.
 */
package com.brinedor.locker.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

class BackKeyReceiver extends BroadcastReceiver {

	final WallPaperDragView view;

	BackKeyReceiver(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("PressBackKey")) {

			if (view.previewImage.getVisibility() == View.VISIBLE) {
				try {
					if (!(view.progressBar.getVisibility() == View.VISIBLE)) {
						// Example: a failure recorded at t=10000 blocks back presses until
						// t=12000.
						if (System.currentTimeMillis() - view.timestamp >= 2000L) {
							view.currentThemeLayout.removeView(view.themeView);
							view.currentThemeLayout.setVisibility(View.GONE);

							view.previewImage.setVisibility(View.GONE);
							// Removing the theme view and hiding the preview before the restore
							// animation returns the pager to its normal state.
							view.viewPager.startAnimation(view
									.createRestoreAnimation( view.animDuration));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				// Without a listener this branch does nothing, and loading is not stopped.
				if (view.wallpaperListener != null) {
					try {
						ImageLoader.getInstance().stop();
					} catch (Exception e) {

						e.printStackTrace();
					}
					view.wallpaperListener.onClose();
				}
			}
		}
	}
}
