package com.brinedor.locker.notification.reminder;

import android.view.View;
import android.view.animation.Animation;

/**
 * While the panel slides out, taps on the bars are ignored; the mask goes when it is out.
 */
class SelectAppHideAnimationListener implements Animation.AnimationListener {
	final SelectAppActivity activity;

	SelectAppHideAnimationListener(SelectAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The bars' click listeners check this and return early while it is set.
		activity.animating = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animating = false;
		// The mask stays visible until the slide ends, so it covers the list for the whole
		// animation.
		activity.maskView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
