/*
 * Click handler that shows a processing progress message on the settings activity and then starts
 * the reminder app selection screen.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.locker.notification.reminder.SelectAppActivity;
import com.mobilesafe8.xiaoyaorou.R;

class SelectAppClickListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    SelectAppClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(activity.getResources().getString(R.string.processing_tip));
        // An explicit intent with no extra flags, so the selection screen opens in the current
        // task.
        Intent intent = new Intent(activity, SelectAppActivity.class);
        activity.startActivity(intent);
    }
}
