/*
 * Click handler that finishes the owning AccessTipActivity on any tap, behaving exactly like the
 * back-control listener for the same screen.
 */
package com.brinedor.locker.activity;

import android.view.View;

class AccessTipCloseListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipCloseListener(AccessTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
