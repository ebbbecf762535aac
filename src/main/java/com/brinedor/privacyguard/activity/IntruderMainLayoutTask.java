/*
 * Places the no-intruder layout below the header once the header has been measured, since
 * getHeight is 0 before layout.
 */
package com.brinedor.privacyguard.activity;

import android.widget.FrameLayout;

import com.brinedor.locker.Utils.ScreenUtils;

class IntruderMainLayoutTask implements Runnable {

    final IntruderMainActivity activity;

    IntruderMainLayoutTask(IntruderMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        int headerHeight = activity.intruderLayout.getHeight();

        int gap = ScreenUtils.dip2px(activity.getApplicationContext(), 52.0F);
        headerHeight += gap;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.noIntruderLayout.getLayoutParams();
        params.topMargin = headerHeight;
        // The top margin is the intruder layout's height plus a 52dp gap, and the rest of the
        // screen becomes the height; for example, a 300px header plus a 150px gap gives a 450px
        // margin, leaving 1470px on a 1920px screen.
        params.height = ScreenUtils.getScreenHeight(activity.getApplicationContext()) - headerHeight;
        activity.noIntruderLayout.setLayoutParams(params);

    }
}
