package com.brinedor.privacyguard.activity;

/**
 * Fills the check list and slides the header up and the list in.
 */
class WifiScanStartRunnable implements Runnable {

    final WifiScanActivity activity;

    WifiScanStartRunnable( WifiScanActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void run() {
        // scanState starts at 1, the safe verdict, before any row is loaded or any check has
        // reported.
        activity.scanning = true;
        WifiScanActivity.scanState = 1;
        activity.loadDetailItems();
        activity.animateHeaderAndList( true );
    }
}
