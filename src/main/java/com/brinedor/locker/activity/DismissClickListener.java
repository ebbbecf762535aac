/*
 * Click handler that closes the given NotificationAccessTipActivity by calling finish on every
 * click of its view.
 */
package com.brinedor.locker.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    DismissClickListener(NotificationAccessTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final NotificationAccessTipActivity activity;
}
