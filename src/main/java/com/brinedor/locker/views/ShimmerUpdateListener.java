/*
 * Moves a shimmer mask along a straight line on each animation frame, interpolating between the
 * layout's start and end offsets.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;

class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShimmerFrameLayout shimmerLayout;

    ShimmerUpdateListener(ShimmerFrameLayout layout) {
        this.shimmerLayout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Clamping keeps the mask between its endpoints even if the animated value overshoots 0 or
        // 1.
        float fraction = Math.max(0f, Math.min(1f, (Float) animator.getAnimatedValue()));
        // Example: startX -100, endX 300, fraction 0.25 gives -75 + 75 = 0; the int cast truncates
        // the result.
        shimmerLayout.setMaskOffsetX((int) (shimmerLayout.offsets.startX * (1 - fraction) + shimmerLayout.offsets.endX * fraction));
        shimmerLayout.setMaskOffsetY((int) (shimmerLayout.offsets.startY * (1 - fraction) + shimmerLayout.offsets.endY * fraction));
    }
}
