/*
 * Finishes the owning AccessTipActivity on click, giving the tip screen one more way to close.
 */
package com.brinedor.locker.activity;

import android.view.View;

class AccessTipFinishListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipFinishListener(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
