/*
 * Moves the mask layout and the bottom action layout together during an animation. On each frame,
 * each view's bottom margin is set to its own base plus the animated Float value.
 */
package com.brinedor.locker.theme.views;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class GrowMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TLockerView lockerView;

    GrowMarginUpdater(TLockerView lockerView, int start, int end) {
        this.lockerView = lockerView;
        this.start = start;
        this.end = end;
    }

    private final int start;
    private final int end;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        Float val = (Float) animation.getAnimatedValue();
        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) lockerView.maskLayout
                .getLayoutParams();
        FrameLayout.LayoutParams bottomLp = (FrameLayout.LayoutParams) lockerView.bottomActionLayout
                .getLayoutParams();
        // Example: start 0, end -300 and value 120 give a mask margin of 120 and a bottom bar
        // margin of -180. The float sums are truncated toward zero.
        maskLp.bottomMargin = (int) (start + val);
        lockerView.maskLayout.setLayoutParams(maskLp);
        bottomLp.bottomMargin = (int) (end + val);
        lockerView.bottomActionLayout.setLayoutParams(bottomLp);
    }
}
