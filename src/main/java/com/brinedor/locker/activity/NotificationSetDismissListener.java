/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; the stored
 * activity reference is not used.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;

class NotificationSetDismissListener implements DialogInterface.OnClickListener {
    final NotificationSetActivity activity;

    NotificationSetDismissListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
