package com.brinedor.locker.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the first half of the flip ends (the text is edge-on), swaps in the pending text and plays
 * the second half.
 */
class FlipAnimationListener extends AnimatorListenerAdapter {
    final TFlipTextView flipTextView;

    FlipAnimationListener(TFlipTextView view) {
        flipTextView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The swap happens while the text is edge-on, which hides the change; the back half then
        // turns the new text into view.
        flipTextView.setText(flipTextView.pendingText);
        flipTextView.flipBackAnimator.start();
    }
}
