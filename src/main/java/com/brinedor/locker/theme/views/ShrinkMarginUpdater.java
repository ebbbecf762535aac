/*
 * Mirror of GrowMarginUpdater. On each animation frame it sets the mask and bottom action layout
 * bottom margins to their own base minus the animated Float value, moving both down together.
 */
package com.brinedor.locker.theme.views;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class ShrinkMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TLockerView lockerView;

    ShrinkMarginUpdater(TLockerView lockerView, int start, int end) {
        this.lockerView = lockerView;
        this.start = start;
        this.end = end;
    }

    private final int start;
    private final int end;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        final Float val = (Float) animation.getAnimatedValue();
        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) lockerView.maskLayout
                .getLayoutParams();
        FrameLayout.LayoutParams bottomLp = (FrameLayout.LayoutParams) lockerView.bottomActionLayout
                .getLayoutParams();
        // Example: start 300, end 0 and value 120 give a mask margin of 180 and a bottom bar
        // margin of -120. Fractional results are truncated toward zero.
        maskLp.bottomMargin = (int) (start - val);
        lockerView.maskLayout.setLayoutParams(maskLp);
        bottomLp.bottomMargin = (int) (end - val);
        lockerView.bottomActionLayout.setLayoutParams(bottomLp);
    }
}
