/*
 * Click handler for the intruder list screen's back control that runs the activity's normal
 * back-press behaviour.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

class IntruderListBackClickListener implements View.OnClickListener {

    final IntruderListActivity activity;

    IntruderListBackClickListener(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
