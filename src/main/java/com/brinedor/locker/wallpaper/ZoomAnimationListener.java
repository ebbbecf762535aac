package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the pager has zoomed to full screen, the chosen wallpaper's preview and the current theme
 * show over it.
 */
class ZoomAnimationListener implements Animation.AnimationListener {

	final WallPaperDragView view;

	ZoomAnimationListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Shown only once the zoom has ended, so they never appear over a pager that is still
		// growing.
		view.previewImage.setVisibility(View.VISIBLE);
		view.currentThemeLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
