/*
 * Click handler for the back control that routes through the activity's onBackPressed, so any back
 * handling there also applies.
 */
package com.brinedor.locker.activity;

import android.view.View;

class NotificationSetBackListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    NotificationSetBackListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
