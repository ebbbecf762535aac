/*
 * Tracks the custom button's press animation: it flags the button as animating on start and, 200
 * ms after the end, posts a runnable that plays animateUp.
 */
package com.brinedor.locker.views;

import android.animation.Animator;
import android.os.Handler;

class CustomButtonAnimatorListener implements Animator.AnimatorListener {
    final CustomButtonView buttonView;

    CustomButtonAnimatorListener(CustomButtonView view) {
        this.buttonView = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        buttonView.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The Handler binds to the looper of the thread running this callback, so animateUp runs
        // on that same thread.
        new Handler().postDelayed(new CustomButtonHideRunnable(this), 200L);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
