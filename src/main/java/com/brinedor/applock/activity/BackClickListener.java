/*
 * Click handler that makes any click on its view act like the back key on the setup activity.
 */
package com.brinedor.applock.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    BackClickListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
