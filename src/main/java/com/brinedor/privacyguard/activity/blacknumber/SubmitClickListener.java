/*
 * Forwards submit button taps on the add-number screen to the activity's submit method.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
    final AddBlackNumberActivity activity;

    SubmitClickListener(AddBlackNumberActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submit();
    }
}
