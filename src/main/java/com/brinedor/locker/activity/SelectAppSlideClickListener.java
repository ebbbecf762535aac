/*
 * Click handler that slides the selected-apps layout in with the push-down animation, unless an
 * animation is already running.
 */
package com.brinedor.locker.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mobilesafe8.xiaoyaorou.R;

class SelectAppSlideClickListener implements View.OnClickListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppSlideClickListener(SelectAppForNotAcceleratedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.hasChanges) {
            return;
        }
        Animation localAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_down_in);
        // A new listener for each click sets hasChanges at the start, keeping further taps out
        // until the animation ends.
        localAnimation.setAnimationListener(new SelectAppSlideAnimationListener(this));
        // The layout is made visible before the animation starts so the slide is drawn.
        activity.selectedLayout.setVisibility(View.VISIBLE);
        activity.selectedLayout.startAnimation(localAnimation);
    }
}
