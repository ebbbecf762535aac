/*
 * Guide-screen twin of BootStartClickListener: opens the auto-start settings for
 * XiaoMiGuidActivity and shows the "bootStartAccess" tip 500 ms later. Exceptions are printed and
 * otherwise ignored.
 */
package com.brinedor.locker.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class XiaoMiBootStartClickListener implements View.OnClickListener {
    final XiaoMiGuidActivity activity;

    XiaoMiBootStartClickListener(XiaoMiGuidActivity xiaoMiGuidActivity) {
        this.activity = xiaoMiGuidActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ClickEffectUtils.openAutoStartSettings(this.activity);
            new Handler().postDelayed(new XiaoMiBootStartTipRunnable(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
