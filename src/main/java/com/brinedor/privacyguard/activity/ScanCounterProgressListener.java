package com.brinedor.privacyguard.activity;

import com.brinedor.privacyguard.view.countview.CounterView;

/**
 * Keeps the score creeping up by one while rows are scanned; once all five are done it runs up to
 * the final score and the scan is finished.
 */
class ScanCounterProgressListener implements CounterView.OnTextFinishListener {

    final GuardMainActivity activity;

    ScanCounterProgressListener( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onTextFinish() {
        // Counter callbacks arriving after the scan stopped are ignored.
        if ( !activity.scanning ) {
            return;
        }
        int value = Integer.parseInt( activity.scanProgressCounter.getText().toString() );
        // Before step 5 the counter stops one short of the target. For example, a target of 90
        // lets it reach 89 at most. From step 5 on, message 3 runs it the rest of the way.
        if ( GuardMainActivity.scanStep < 5 ) {
            if ( value + 1 < GuardMainActivity.scanTarget ) {
                activity.uiHandler.sendEmptyMessage( 2 );
            }
        } else if ( value < GuardMainActivity.scanTarget ) {
            activity.uiHandler.sendEmptyMessage( 3 );
        } else {
            ScanCounterFinishListener.finishScan( activity );
        }
    }
}
