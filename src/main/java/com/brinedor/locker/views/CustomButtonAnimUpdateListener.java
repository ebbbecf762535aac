/*
 * Drives the custom button's scale from a running animator: each frame marks the button as
 * animating, copies the animated value into scale and re-lays it out.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;

class CustomButtonAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CustomButtonView buttonView;

    CustomButtonAnimUpdateListener(CustomButtonView view) {
        this.buttonView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        buttonView.animating = true;
        // The cast requires a float-valued animator.
        buttonView.scale = (Float) animator.getAnimatedValue();
        buttonView.applyLayout();
    }
}
