/*
 * Closes the hosting AccessTipActivity when the view it is attached to is clicked, which dismisses
 * the tip.
 */
package com.brinedor.locker.activity;

import android.view.View;

class AccessTipCardClickListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipCardClickListener(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
