/*
 * Places the show screen's content view directly below its header: the top margin equals the
 * header's height, and the height is the screen height minus that. It must run after layout,
 * because getHeight is 0 before then.
 */
package com.brinedor.privacyguard.activity;

import android.widget.FrameLayout;

import com.brinedor.locker.Utils.ScreenUtils;

class IntruderShowLayoutTask implements Runnable {

    final IntruderShowActivity activity;

    IntruderShowLayoutTask(IntruderShowActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        int headerSize = activity.headerView.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.contentView.getLayoutParams();
        params.topMargin = headerSize;
        params.height = ScreenUtils.getScreenHeight(activity.getApplicationContext()) - headerSize;
        activity.contentView.setLayoutParams(params);
    }
}
