/*
 * Frame listener for the flip text's hide animation: alpha falls from 1 to 0 with the animated
 * fraction while the Y rotation follows the float value.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;

class FlipTextHideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final TFlipTextView flipTextView;

    FlipTextHideAnimListener(TFlipTextView view) {
        flipTextView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        flipTextView.setAlpha(1.0f - animation.getAnimatedFraction());
        flipTextView.setRotationY((Float) animation.getAnimatedValue());
    }
}
