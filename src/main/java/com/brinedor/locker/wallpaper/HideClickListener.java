/*
 * Hide button handler that closes the preview in the drag view. It does nothing while the download
 * progress bar is visible, or within 2000 ms of the last recorded timestamp. Otherwise it removes
 * the theme view, hides the theme layout and preview image, and runs the restore animation on the
 * pager.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.View.OnClickListener;

class HideClickListener implements OnClickListener {

	final WallPaperDragView view;

	HideClickListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onClick(View v) {

		try {
			if (!(view.progressBar.getVisibility() == View.VISIBLE)) {
				// Example: a cancel at t=5000 means clicks before t=7000 are ignored.
				if (System.currentTimeMillis() - view.timestamp >= 2000L) {
					view.currentThemeLayout.removeView(view.themeView);
					view.currentThemeLayout.setVisibility(View.GONE);

					view.previewImage.setVisibility(View.GONE);
					view.viewPager.startAnimation(view.createRestoreAnimation( view.animDuration));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
