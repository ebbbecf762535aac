package com.brinedor.privacyguard.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sweeps the scan light back the other way for as long as the checks run.
 */
class WifiScanMessageListener extends AnimatorListenerAdapter {

    final WifiScanActivity activity;
    private final boolean isForward;
    /**
     * Animator calls onAnimationEnd after onAnimationCancel, and this flag keeps a cancelled sweep
     * from starting another one.
     */
    private boolean cancelled;

    WifiScanMessageListener( WifiScanActivity activity1, boolean isForward1 ) {
        activity = activity1;
        isForward = isForward1;
    }

    @Override
    public void onAnimationCancel( Animator animation ) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        if ( activity.scanning && !cancelled ) {
            activity.animateScanLight( !isForward );
        }
    }
}
