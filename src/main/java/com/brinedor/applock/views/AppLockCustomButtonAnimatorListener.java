package com.brinedor.applock.views;

import android.animation.ValueAnimator;

/**
 * Grows the custom key while it is pressed.
 */
class AppLockCustomButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockCustomButton button;

    AppLockCustomButtonAnimatorListener(AppLockCustomButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        button.scale = (Float) valueAnimator.getAnimatedValue();
        // The key stays selected for the whole grow.
        button.selected = true;
        if (button.textPaint != null) {
            // The text grows with the key. textPaint may still be null, and then only the frame
            // scales.
            button.textPaint.setTextSize(button.scale * button.textSize);
        }
        button.applyScaleLayout();
    }
}
