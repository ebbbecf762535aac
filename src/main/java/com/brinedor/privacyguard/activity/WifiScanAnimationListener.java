package com.brinedor.privacyguard.activity;

import android.view.animation.Animation;

/**
 * When every check row has flown in, runs the first check.
 */
class WifiScanAnimationListener implements Animation.AnimationListener {

    final WifiScanActivity activity;

    WifiScanAnimationListener( WifiScanActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onAnimationStart( Animation animation ) {
    }

    @Override
    public void onAnimationEnd( Animation animation ) {
        // If scanning was cleared while the rows were still flying in, no check starts.
        if ( activity.scanning ) {
            activity.handleScanItemClick( 0 );
        }
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {
    }
}
