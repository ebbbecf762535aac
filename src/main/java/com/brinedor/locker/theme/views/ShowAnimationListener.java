/*
 * Finishes the bottom panel show animation and mirrors HideAnimationListener. On end it clears the
 * touch-lock and drag flags, pins the bottom bar at margin 0 and makes the mask opaque. On page 1
 * it fully blurs the wallpaper without the fore mask, then lifts the mask's bottom edge to the top
 * of the panel.
 */
package com.brinedor.locker.theme.views;

import android.animation.Animator;
import android.widget.FrameLayout;

class ShowAnimationListener implements Animator.AnimatorListener {
    final TLockerView lockerView;

    ShowAnimationListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        lockerView.touchLocked = false;
        lockerView.isVerticalDrag = false;
        lockerView.isDraggingDown = false;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lockerView.bottomActionLayout
                .getLayoutParams();
        lp.bottomMargin = 0;
        lockerView.bottomActionLayout.setLayoutParams(lp);
        lockerView.maskLayout.setAlpha(1);
        // Only page 1 gets the blur; the fore mask stays at alpha 0 here, unlike setBlurAlpha.
        if (lockerView.pager.getCurrentItem() == 1) {
            if (lockerView.wallPaperView != null) {

                lockerView.wallPaperView.setBlurAlphaWithOutForeMask(1);
            }
        }
        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) lockerView.maskLayout
                .getLayoutParams();
        // A bottom margin of bottomPanelHeight makes the mask end where the panel begins.
        maskLp.bottomMargin = lockerView.bottomPanelHeight;
        lockerView.maskLayout.setLayoutParams(maskLp);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
