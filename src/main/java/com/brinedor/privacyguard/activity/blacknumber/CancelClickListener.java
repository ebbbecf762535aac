/*
 * Leaves the add-number screen without submitting. It finishes the activity and runs the hold and
 * fade-out exit animation used by the other screens here.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class CancelClickListener implements View.OnClickListener{
    final AddBlackNumberActivity activity;

    CancelClickListener(AddBlackNumberActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold,R.anim.fade_out);
    }
}
