/*
 * Applies each animation frame's value as one pattern cell's scale and redraws only the rectangle
 * around that cell.
 */
package com.brinedor.applock.views;

import android.animation.ValueAnimator;

class PatternInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockPatternView view;
    private final AppLockPatternView.Cell holder;
    private final float centerX;
    private final float radius;
    private final float centerY;
    private final float halfHeight;

    PatternInvalidateListener(AppLockPatternView view, AppLockPatternView.Cell holder, float centerX, float radius, float centerY, float halfHeight) {
        this.view = view;
        this.holder = holder;
        this.centerX = centerX;
        this.radius = radius;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as a float ValueAnimator does, or this cast
        // fails.
        holder.scale = (Float) animation.getAnimatedValue();
        // Example: centre (100, 200), radius 30 and halfHeight 30 invalidate the rectangle from
        // (70, 170) to (130, 230).
        this.view.invalidate((int) (centerX - radius), (int) (centerY - halfHeight),
                (int) (centerX + radius), (int) (centerY + halfHeight));
    }
}
