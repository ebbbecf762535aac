/*
 * Frame listener for the flip text's show animation: alpha rises from 0 to 1 with the animated
 * fraction while the Y rotation follows the float value.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;

class FlipTextShowAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final TFlipTextView flipTextView;

    FlipTextShowAnimListener(TFlipTextView view) {
        flipTextView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        flipTextView.setAlpha(animation.getAnimatedFraction());
        flipTextView.setRotationY((Float) animation.getAnimatedValue());
    }
}
