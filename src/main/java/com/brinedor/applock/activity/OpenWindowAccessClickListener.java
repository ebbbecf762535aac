/*
 * Opens the floating-window permission settings from the clicked view. After 500 ms it posts
 * OpenWindowAccessTipRunnable so the open-window access tip shows once the settings screen has
 * opened.
 */
package com.brinedor.applock.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class OpenWindowAccessClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    OpenWindowAccessClickListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ClickEffectUtils.openFloatWindowSettings(view);
            new Handler().postDelayed(
                    new OpenWindowAccessTipRunnable(this), 500L);
        } catch (Exception exception) {
            // If opening the settings throws, the error is printed and no tip is posted.
            exception.printStackTrace();
        }
    }
}
