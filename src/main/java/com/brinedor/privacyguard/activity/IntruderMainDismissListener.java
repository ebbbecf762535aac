/*
 * Dialog button handler for the intruder main screen that only closes the dialog, leaving intruder
 * records and photos unchanged.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class IntruderMainDismissListener implements DialogInterface.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainDismissListener(IntruderMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
