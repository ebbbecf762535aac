package com.brinedor.privacyguard.activity;

import android.view.View;

/**
 * Back control of the intruder detail screen.
 */
class IntruderBackClickListener implements View.OnClickListener {

    final IntruderDetailActivity activity;

    IntruderBackClickListener( IntruderDetailActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        // Going through onBackPressed gives the same handling as the back key.
        activity.onBackPressed();
    }
}
