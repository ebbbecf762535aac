/*
 * Guide-screen twin of AccessibilityGuideClickListener: opens the floating-window settings from
 * the clicked view and posts XiaoMiWindowAccessTipRunnable 500 ms later. Any exception is printed,
 * and the click ends there.
 */
package com.brinedor.locker.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class XiaoMiWindowAccessClickListener implements View.OnClickListener {
    final XiaoMiGuidActivity activity;

    XiaoMiWindowAccessClickListener(XiaoMiGuidActivity xiaoMiGuidActivity) {
        this.activity = xiaoMiGuidActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ClickEffectUtils.openFloatWindowSettings(view);
            new Handler().postDelayed(new XiaoMiWindowAccessTipRunnable(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
