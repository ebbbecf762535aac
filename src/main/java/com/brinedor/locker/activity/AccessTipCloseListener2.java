package com.brinedor.locker.activity;

import android.view.View;

/**
 * Closes the tip screen.
 */
class AccessTipCloseListener2 implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipCloseListener2(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
