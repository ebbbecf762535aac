/*
 * Handles actions from the lock screen's bottom action bar. For action 0 it hides the pager,
 * blocks swiping and lays a full-screen WallPaperDragView over the root layout.
 * ScreenStateReceiver undoes all three on screen-off.
 */
package com.brinedor.locker.theme.views;

import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.wallpaper.WallPaperDragView;

class BottomActionListener implements TBottomActionView.ActionListener {
    final TLockerView lockerView;

    BottomActionListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onAction(int action) {
        // action 0 opens the wallpaper picker
        if (action == 0) {
            // canSwipe also works as a guard. It is cleared below, so a second action 0 while the
            // overlay is up adds no second overlay.
            if (lockerView.canSwipe) {
                FlurryAgent.logEvent("usewallpaperByLockScreen_open_锁屏界面使用壁纸_打开");
                lockerView.pager.setVisibility(View.INVISIBLE);
                lockerView.canSwipe = false;
                WallPaperDragView cv = new WallPaperDragView(lockerView.getContext());
                cv.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // getBlurBitmap returns null when the blur bitmap is missing or recycled, so the
                // overlay may receive a null background.
                cv.setBackgroundImage(lockerView.wallPaperView.getBlurBitmap());
                cv.setWallpaperListener(new WallPaperDragHandler(this, cv));
                lockerView.rootLayout.addView(cv);
            }
        }
    }
}
