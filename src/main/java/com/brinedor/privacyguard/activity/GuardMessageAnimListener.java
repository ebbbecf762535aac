package com.brinedor.privacyguard.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Message;

/**
 * When a row has been expanded, adds its height to the list offset and expands the next row.
 */
class GuardMessageAnimListener extends AnimatorListenerAdapter {

    final GuardMainActivity activity;
    private final int rowHeight;
    private final int step;

    GuardMessageAnimListener( GuardMainActivity activity1, int rowHeight1, int step1 ) {
        activity = activity1;
        rowHeight = rowHeight1;
        step = step1;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        // Grows by one row height per finished row, so it equals the total height of the rows
        // expanded so far.
        activity.itemOffset += rowHeight;
        // step is the index of the row just expanded. The chain stops after the last row.
        if ( step + 1 < activity.scanItems.size() ) {
            activity.uiHandler.sendMessage( Message.obtain( activity.uiHandler, 1, step + 1, 0 ) );
        }
    }
}
