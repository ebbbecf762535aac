/*
 * Closes the call log screen's confirm dialog without deleting anything, leaving the screen and
 * its records as they were.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

class CallLogDismissClickListener implements View.OnClickListener{
    final ContactCallLogActivity activity;

    CallLogDismissClickListener(ContactCallLogActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
