package com.brinedor.locker.activity;

import android.view.animation.Animation;

/**
 * Ends the welcome: once the one-second animation has run, the splash moves on.
 */
class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The only way out of the splash. Start and repeat do nothing, so leaving waits for the
        // animation to end.
        activity.goToMain();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
