/*
 * Dialog button handler for FeedBackActivity. It dismisses the dialog first and then calls
 * onBackPressed, whatever the button index i.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;

class FeedBackDialogClickListener implements DialogInterface.OnClickListener {
    final FeedBackActivity activity;

    FeedBackDialogClickListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
