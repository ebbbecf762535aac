package com.brinedor.applock.views;

import android.animation.Animator;

/**
 * Leaves the number key unselected once it has shrunk back.
 */
class ButtonReleaseEndListener implements Animator.AnimatorListener {
    final AppLockNumberButton button;

    ButtonReleaseEndListener(AppLockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cleared only when the shrink ends, not when it is cancelled, so a cancelled shrink
        // leaves the key drawn selected.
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
