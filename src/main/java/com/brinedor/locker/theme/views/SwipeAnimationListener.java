/*
 * Completes the root layout's swipe animation. If the panel was expanding, it offsets the root
 * layout by the navigation bar height, launches the camera activity in drag-up mode and logs the
 * event. Otherwise it resets both margins to 0. In both cases the animation is then cleared from
 * the root layout.
 */
package com.brinedor.locker.theme.views;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.CameraActivity;

import java.util.HashMap;

class SwipeAnimationListener implements Animation.AnimationListener {
    final TLockerView lockerView;

    SwipeAnimationListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lockerView.rootLayout
                .getLayoutParams();
        if (lockerView.isPanelExpanding) {
            lp.bottomMargin = ScreenUtils
                    .getNavBarHeight(lockerView.getContext());
            // The top margin is the negated bottom margin, clamped to at most 0. Example: a nav
            // bar height of 96 gives a bottom margin of 96 and a top margin of -96.
            lp.topMargin = -lp.bottomMargin;
            if (lp.topMargin > 0)
                lp.topMargin = 0;

            CameraActivity.launch(lockerView.getContext(), CameraActivity.MODE_DRAG_UP);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "dragup");
            FlurryAgent.logEvent("OpenCamera_打开相机", map);
        } else {
            lp.bottomMargin = 0;
            lp.topMargin = 0;
            lockerView.rootLayout.setLayoutParams(lp);

        }
        // Clearing drops the finished animation so its transform no longer applies to the root
        // layout.
        lockerView.rootLayout.clearAnimation();
    }
}
