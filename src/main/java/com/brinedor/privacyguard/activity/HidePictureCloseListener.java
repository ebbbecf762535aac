package com.brinedor.privacyguard.activity;

import android.view.View;

/**
 * Back control of the hidden folders screen.
 */
class HidePictureCloseListener implements View.OnClickListener {

    final HidePictureActivity activity;

    HidePictureCloseListener( HidePictureActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        // Takes the same path as the system back key, so any back handling in the activity applies
        // here too.
        activity.onBackPressed();
    }
}
