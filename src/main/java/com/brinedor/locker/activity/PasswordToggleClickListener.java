/*
 * Sends the user to this app's listing, in the store app when isPlayStoreInstalled() holds and in
 * a browser otherwise, then schedules a SetUpActivity restart.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.Utils.ScreenUtils;

class PasswordToggleClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    PasswordToggleClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        String appPackage = ScreenUtils.getAppPackageName(this.activity);
        if (this.activity.isPlayStoreInstalled()) {
            // On the store path, the restart is scheduled only if openInMarket reports success;
            // the browser path always schedules it.
            if (ScreenUtils.openInMarket(appPackage, this.activity)) {
                SetUpActivity.scheduleRestart(this.activity);
            }
        } else {
            ScreenUtils.openInBrowser(appPackage, this.activity);
            SetUpActivity.scheduleRestart(this.activity);
        }
    }
}
