/*
 * Dialog cancel listener that does nothing when the dialog is cancelled; it only keeps a reference
 * to the settings activity.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;

class NotificationSetCancelListener implements DialogInterface.OnCancelListener {
    final NotificationSetActivity activity;

    NotificationSetCancelListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
