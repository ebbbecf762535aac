package com.brinedor.applock.views;

import android.animation.Animator;

/**
 * Leaves the custom key unselected once it has shrunk back.
 */
class HideAnimationListener implements Animator.AnimatorListener {
    final AppLockCustomButton button;

    HideAnimationListener(AppLockCustomButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        button.selected = false;
        button.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
