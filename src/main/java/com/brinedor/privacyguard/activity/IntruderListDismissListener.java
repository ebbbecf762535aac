/*
 * Dialog button handler for the intruder list screen that only closes the dialog, leaving records
 * and photos as they are.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

class IntruderListDismissListener implements DialogInterface.OnClickListener {

    final IntruderListActivity activity;

    IntruderListDismissListener(IntruderListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
