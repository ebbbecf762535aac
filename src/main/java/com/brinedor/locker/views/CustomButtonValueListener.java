/*
 * Frame listener that copies a float animated value into the custom button's scale, marks it as
 * animating and reapplies its layout.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;

class CustomButtonValueListener implements ValueAnimator.AnimatorUpdateListener {
    final CustomButtonView buttonView;

    CustomButtonValueListener(CustomButtonView view) {
        this.buttonView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        buttonView.scale = (Float) animator.getAnimatedValue();
        buttonView.animating = true;
        buttonView.applyLayout();
    }
}
