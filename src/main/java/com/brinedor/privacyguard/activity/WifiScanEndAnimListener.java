package com.brinedor.privacyguard.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * After the list has slid in, the scan light starts sweeping; after it has slid out, the screen
 * closes.
 */
class WifiScanEndAnimListener extends AnimatorListenerAdapter {

    final WifiScanActivity activity;
    private final boolean isForward;

    WifiScanEndAnimListener( WifiScanActivity activity1, boolean isForward1 ) {
        activity = activity1;
        isForward = isForward1;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        // Forward means the list slid in, so the light starts sweeping. Otherwise scanning is
        // cleared before finishing, so the sweep and row listeners start nothing more.
        if ( isForward ) {
            activity.animateScanLight( true );
        } else {
            activity.scanning = false;
            activity.finish();
            activity.overridePendingTransition( R.anim.hold, R.anim.fade_out );
        }
    }
}
