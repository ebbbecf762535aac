package com.brinedor.applock.views;

import android.animation.ValueAnimator;

/**
 * Grows the number key while it is pressed.
 */
class AppLockNumberButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockNumberButton button;

    AppLockNumberButtonAnimatorListener(AppLockNumberButton button) {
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
        button.applyLayout();
    }
}
