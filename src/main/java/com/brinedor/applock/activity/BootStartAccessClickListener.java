/*
 * Opens the device's auto-start settings when clicked. Half a second later it posts
 * BootStartAccessTipRunnable, which shows the boot-start access tip.
 */
package com.brinedor.applock.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class BootStartAccessClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    BootStartAccessClickListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ClickEffectUtils.openAutoStartSettings(this.activity);
            // The 500 ms delay gives the settings screen time to open before the tip is launched.
            // The Handler is bound to the looper of the clicking thread.
            new Handler().postDelayed(
                    new BootStartAccessTipRunnable(this), 500L);
        } catch (Exception exception) {
            // If opening the settings throws, the error is only printed and no tip is scheduled.
            exception.printStackTrace();
        }
    }
}
