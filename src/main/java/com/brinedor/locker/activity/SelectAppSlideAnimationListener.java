/*
 * Follows the slide-in of the selected-apps layout. At the start it sets hasChanges and hides the
 * count layout; at the end it shows the mask and clears the flag.
 */
package com.brinedor.locker.activity;

import android.view.View;
import android.view.animation.Animation;

class SelectAppSlideAnimationListener implements Animation.AnimationListener {
    final SelectAppSlideClickListener parentListener;

    SelectAppSlideAnimationListener(SelectAppSlideClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        parentListener.activity.hasChanges = true;
        parentListener.activity.countLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parentListener.activity.maskLayout.setVisibility(View.VISIBLE);
        // Cleared last, so the guarded click handlers accept taps again only once the mask is
        // visible.
        parentListener.activity.hasChanges = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
