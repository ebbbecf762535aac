/*
 * Back-button click handler for the intruder main screen that triggers the activity's standard
 * back-press handling.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

class IntruderMainBackClickListener implements View.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainBackClickListener(IntruderMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
