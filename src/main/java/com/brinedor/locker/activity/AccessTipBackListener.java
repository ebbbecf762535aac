/*
 * Click handler that closes the owning AccessTipActivity by finishing it whenever the attached
 * view is tapped.
 */
package com.brinedor.locker.activity;

import android.view.View;

class AccessTipBackListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipBackListener(AccessTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
