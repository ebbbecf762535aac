/*
 * Opens this app's store listing through ScreenUtils.openInMarket, using the app's own package
 * name, only when isPlayStoreInstalled() is true; otherwise the click does nothing.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.Utils.ScreenUtils;

class PasswordCheckClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    PasswordCheckClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        String appPackage = ScreenUtils.getAppPackageName(this.activity);
        if (this.activity.isPlayStoreInstalled()) {
            ScreenUtils.openInMarket(appPackage, this.activity);
        }
    }
}
