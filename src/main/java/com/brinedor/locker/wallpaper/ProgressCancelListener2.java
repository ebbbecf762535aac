package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of a bar slide: once the bars are away, the theme's slide text and actions show over the
 * picture, so it looks as it would on the lock screen.
 */
class ProgressCancelListener2 implements Animation.AnimationListener {

	final WallpaperImageShowActivity activity;

	ProgressCancelListener2(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.barsVisible) {
			activity.setThemeViewVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
