/*
 * Opens the floating-window settings from the clicked view, then posts AccessDelayTipRunnable to
 * show the "openWindowAccess" tip 500 ms later; any exception is only printed.
 */
package com.brinedor.locker.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class AccessibilityGuideClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    AccessibilityGuideClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ClickEffectUtils.openFloatWindowSettings(view);
            // The delay means the tip activity starts after the settings screen has been launched.
            new Handler().postDelayed(new AccessDelayTipRunnable(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
