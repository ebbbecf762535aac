/*
 * Back button handler for SetUpActivity, delegating to onBackPressed so the click acts like the
 * system back key.
 */
package com.brinedor.locker.activity;

import android.view.View;

class SetUpBackClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpBackClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
