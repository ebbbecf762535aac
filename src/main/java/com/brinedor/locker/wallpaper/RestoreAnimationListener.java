package com.brinedor.locker.wallpaper;

import android.view.animation.Animation;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Once the pager is back to its size the preview is closed, so the use button offers to apply
 * again.
 */
class RestoreAnimationListener implements Animation.AnimationListener {

	final WallPaperDragView view;

	RestoreAnimationListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The drag view counts as animating until the pager is back to its size. Only then is the
		// button set back to apply.
		view.animating = false;
		view.useButton.setText(view.getResources().getString(R.string.apply));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
