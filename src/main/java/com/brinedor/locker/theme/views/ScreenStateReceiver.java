/*
 * Broadcast receiver tied to the lock screen view that handles alarm alerts and screen on/off. An
 * alarm while the lock is showing launches the camera activity in alarm mode. Screen-off resets
 * the pager to page 1, closes a wallpaper drag overlay opened from the bottom bar and stops the
 * slide text shimmer. Screen-on sets shimmering off. Each branch catches and prints its own
 * exceptions, so one failing step does not stop the broadcast handling.
 */
package com.brinedor.locker.theme.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brinedor.locker.activity.CameraActivity;
import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.views.TSlideTextView;
import com.brinedor.locker.wallpaper.WallPaperDragView;

class ScreenStateReceiver extends BroadcastReceiver {
    final TLockerView lockerView;

    ScreenStateReceiver(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.android.alarmclock.ALARM_ALERT")) {

            if (LockerService.isLockShowing()) {
                // Nothing is launched if the lock screen is not currently showing.
                CameraActivity.launch(lockerView.getContext(), CameraActivity.MODE_ALARM);
                Log.v("TLockerView", "TLockerView   alarmClock");
            }

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if (lockerView.pager != null) {
                lockerView.pager.setCurrentItem(1);
                {
                    try {
                        // canSwipe is false only while BottomActionListener's wallpaper overlay is
                        // open. This block undoes that step by step: swiping is re-enabled, the
                        // pager is shown and the overlay is removed.
                        if (!lockerView.canSwipe) {
                            lockerView.canSwipe = true;
                            lockerView.pager.setVisibility(View.VISIBLE);
                            if (lockerView.rootLayout != null) {
                                // Only the first WallPaperDragView child is removed. The break
                                // also stops the loop before it reads from a child list that has
                                // just shrunk by one.
                                for (int i = 0; i < lockerView.rootLayout.getChildCount(); i++) {
                                    if (lockerView.rootLayout
                                            .getChildAt(i) instanceof WallPaperDragView) {
                                        lockerView.rootLayout
                                                .removeView(lockerView.rootLayout
                                                        .getChildAt(i));
                                        break;
                                    }
                                }
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // The page reset above and this shimmer stop are in separate try blocks, so a failure
            // in one does not skip the other.
            try {
                // Only direct children of the theme view are searched, and only the first
                // TSlideTextView is stopped.
                if (lockerView.themeView!=null) {
                    int count = lockerView.themeView
                            .getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = lockerView.themeView
                                .getChildAt(i);
                        if (view instanceof TSlideTextView) {
                            ((TSlideTextView) view).stopShimmer();
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // Same search as on screen-off. The first direct TSlideTextView child has shimmering
            // set to false rather than started.
            try {
                if (lockerView.themeView!=null) {
                    int count = lockerView.themeView
                            .getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = lockerView.themeView
                                .getChildAt(i);
                        if (view instanceof TSlideTextView) {
                            ((TSlideTextView) view).setShimmering(false);
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
