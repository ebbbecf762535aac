/*
 * Click handler that hides the main screen's tip view with GONE, so it stops taking layout space
 * too.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

class HideSettingTipListener implements View.OnClickListener {

    final MainActivity activity;

    HideSettingTipListener( MainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        activity.tipView.setVisibility( View.GONE );
    }
}
