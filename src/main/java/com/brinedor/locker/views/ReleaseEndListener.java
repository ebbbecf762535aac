package com.brinedor.locker.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the button's animating flag once the release animation ends, so the next press animates.
 */
class ReleaseEndListener extends AnimatorListenerAdapter {
    final CustomButtonView buttonView;

    ReleaseEndListener(CustomButtonView view) {
        this.buttonView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so the flag clears either way.
        buttonView.animating = false;
    }
}
