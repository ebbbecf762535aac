/*
 * Click handler that forwards a tap on its view to the intruder screen's own back handling,
 * onBackPressed.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final IntruderShowActivity activity;

    BackClickListener( IntruderShowActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        activity.onBackPressed();
    }
}
