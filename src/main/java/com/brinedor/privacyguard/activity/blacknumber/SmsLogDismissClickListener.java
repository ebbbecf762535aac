/*
 * Closes the message log screen's confirm dialog without deleting anything, leaving the screen and
 * its records untouched.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

class SmsLogDismissClickListener implements View.OnClickListener{
    final ContactSmsLogActivity activity;

    SmsLogDismissClickListener(ContactSmsLogActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
