package com.brinedor.privacyguard.activity;

import android.view.View;

/**
 * Back control on the settings screen, acting like the back key.
 */
class SettingBackListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackListener( SettingActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        activity.onBackPressed();
    }
}
