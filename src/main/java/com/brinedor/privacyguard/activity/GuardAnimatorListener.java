package com.brinedor.privacyguard.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Message;

/**
 * When the row list has slid in, expands the first row and starts the progress counter.
 */
class GuardAnimatorListener extends AnimatorListenerAdapter {

    final GuardMainActivity activity;

    GuardAnimatorListener( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        // If the scan stopped while the list was sliding in, nothing happens. arg1 0 selects the
        // first row.
        if ( activity.scanning ) {
            activity.uiHandler.sendMessage( Message.obtain( activity.uiHandler, 1, 0, 0 ) );
            activity.uiHandler.sendEmptyMessage( 2 );
        }
    }
}
