/*
 * Click handler that finishes its AccessTipActivity, so tapping this view ends the tip screen at
 * once.
 */
package com.brinedor.locker.activity;

import android.view.View;

class AccessTipDismissListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipDismissListener(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
