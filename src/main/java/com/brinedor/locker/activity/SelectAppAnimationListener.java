/*
 * Tracks an animation on the select-app screen. hasChanges stays true while it runs, which makes
 * the open, close and slide handlers ignore taps. When it ends, the count layout is shown, the
 * mask hidden and the flag cleared.
 */
package com.brinedor.locker.activity;

import android.view.View;
import android.view.animation.Animation;

class SelectAppAnimationListener implements Animation.AnimationListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppAnimationListener(SelectAppForNotAcceleratedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.hasChanges = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.countLayout2.setVisibility(View.VISIBLE);
        activity.maskLayout.setVisibility(View.GONE);
        activity.hasChanges = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
