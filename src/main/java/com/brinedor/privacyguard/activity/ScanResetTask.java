package com.brinedor.privacyguard.activity;

/**
 * Puts the screen back as before the scan once the counter has stopped.
 */
class ScanResetTask implements Runnable {

    final GuardMainActivity activity;

    ScanResetTask( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void run() {
        // The scanned rows are cleared first, then the header animates back.
        activity.scrollerView.reset();
        activity.animateHeader( false );
    }
}
