package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of a bar slide: once the bars are away, the theme's slide text and actions show over the
 * picture, so it looks as it would on the lock screen.
 */
class BarSlideAnimationListener implements Animation.AnimationListener {

	final WallpaperImageShowActivity activity;

	BarSlideAnimationListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs after every slide. The theme shows only when the bars have just slid away, not when
		// they come back.
		if (!activity.barsVisible) {
			activity.setThemeViewVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
