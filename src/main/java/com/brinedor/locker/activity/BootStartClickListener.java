/*
 * Opens the auto-start settings for SetUpActivity and, 500 ms later, shows the "bootStartAccess"
 * tip through BootStartTipRunnable; failures are printed and swallowed.
 */
package com.brinedor.locker.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class BootStartClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    BootStartClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ClickEffectUtils.openAutoStartSettings(this.activity);
            // The new Handler is bound to the calling thread's looper.
            new Handler().postDelayed(new BootStartTipRunnable(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
