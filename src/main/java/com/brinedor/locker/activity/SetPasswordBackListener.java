/*
 * Back button handler for SetPasswordActivity; it routes the click through onBackPressed like the
 * system back key.
 */
package com.brinedor.locker.activity;

import android.view.View;

class SetPasswordBackListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    SetPasswordBackListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
