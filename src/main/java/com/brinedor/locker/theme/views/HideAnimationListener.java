/*
 * Finishes the bottom panel hide animation. On end it clears the touch-lock and drag flags, parks
 * the bottom bar just below the screen and hides the mask. On page 1 it also drops the wallpaper
 * blur, then restores theme child alphas. Start, repeat and cancel do nothing.
 */
package com.brinedor.locker.theme.views;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

class HideAnimationListener implements Animator.AnimatorListener {
    final TLockerView lockerView;

    HideAnimationListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        lockerView.touchLocked = false;
        lockerView.isVerticalDrag = false;
        lockerView.isDraggingUp = false;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lockerView.bottomActionLayout
                .getLayoutParams();
        // A negative margin equal to the panel height puts the bottom bar exactly past the bottom
        // edge; ShowAnimationListener puts it back at 0.
        lp.bottomMargin = -lockerView.bottomPanelHeight;
        lockerView.bottomActionLayout.setLayoutParams(lp);
        lockerView.maskLayout.setAlpha(0);
        lockerView.maskLayout.setVisibility(View.GONE);
        // The blur is reset only on page 1; other pages keep their blur alpha.
        if (lockerView.pager.getCurrentItem() == 1) {
            if (lockerView.wallPaperView != null) {

                lockerView.wallPaperView.setBlurAlpha(0);
            }
        }
        // Exceptions from the theme view are caught, so the mask margin reset below still runs.
        try {
            if (lockerView.themeView != null) {
                // isUnlockPending is passed as keepBottomView. While messages are pending, only
                // the bottom action view and slide text among the lower children return to full
                // alpha.
                lockerView.themeView
                        .updateViewAlphas(true, lockerView.isUnlockPending);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) lockerView.maskLayout
                .getLayoutParams();
        // Restoring margin 0 lets the mask span the full height again the next time it is shown.
        maskLp.bottomMargin = 0;
        lockerView.maskLayout.setLayoutParams(maskLp);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
