/*
 * Dialog button handler that opens the system display settings screen with a scale-in transition,
 * then dismisses the dialog.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.mobilesafe8.xiaoyaorou.R;

class DisplaySettingsClickListener implements DialogInterface.OnClickListener {
    final NotificationSetActivity activity;

    DisplaySettingsClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure to launch, such as no activity handling the action, is only printed, so the
        // dialog is still dismissed below.
        try {
            Intent intent = new Intent("android.settings.DISPLAY_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
