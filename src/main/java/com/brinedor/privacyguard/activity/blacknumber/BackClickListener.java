/*
 * Closes the contact picker when its back button is tapped. It finishes the activity and then runs
 * the shared hold and fade-out exit animation.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class BackClickListener implements View.OnClickListener{
    final SelectBlackNumberContactActivity activity;

    BackClickListener(SelectBlackNumberContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold,R.anim.fade_out);
    }
}
