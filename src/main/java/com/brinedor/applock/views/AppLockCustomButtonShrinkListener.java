package com.brinedor.applock.views;

import android.animation.ValueAnimator;

/**
 * Shrinks the custom key back to its frame.
 */
class AppLockCustomButtonShrinkListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockCustomButton button;

    AppLockCustomButtonShrinkListener(AppLockCustomButton button) {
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
        button.applyScaleLayout();
    }
}
