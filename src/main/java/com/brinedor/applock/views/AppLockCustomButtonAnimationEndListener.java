package com.brinedor.applock.views;

import android.animation.Animator;

/**
 * Once grown, the custom key shrinks back shortly after.
 */
class AppLockCustomButtonAnimationEndListener implements Animator.AnimatorListener {
    final AppLockCustomButton button;

    AppLockCustomButtonAnimationEndListener(AppLockCustomButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Posted so that the shrink starts outside this callback, after the key stays at full size
        // for 10 ms.
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.animateOut();
            }
        }, 10);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
