package com.brinedor.applock.views;

import android.animation.ValueAnimator;

/**
 * Shrinks the number key back to its frame.
 */
class AppLockNumberButtonShrinkListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockNumberButton button;

    AppLockNumberButtonShrinkListener(AppLockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        button.scale = (Float) valueAnimator.getAnimatedValue();
        // The key counts as selected until its scale is exactly 1f.
        button.selected = button.scale != 1f;
        if (button.textPaint != null) {
            button.textPaint.setTextSize(button.scale * button.textSize);
        }
        button.applyLayout();
    }
}
