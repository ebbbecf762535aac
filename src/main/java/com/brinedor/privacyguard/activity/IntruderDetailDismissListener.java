/*
 * Dialog button handler for the intruder detail screen that only closes the dialog, leaving the
 * intruder list and files untouched.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class IntruderDetailDismissListener implements DialogInterface.OnClickListener {

    final IntruderDetailActivity activity;

    IntruderDetailDismissListener(IntruderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
