package com.brinedor.privacyguard.view;

import android.os.SystemClock;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.activity.GuardMainActivity;

class IntruderScanRunnable implements Runnable {
    final IntruderScanItem mItem;

    /**
     * @param item The outer class
     */
    IntruderScanRunnable(IntruderScanItem item) {
        this.mItem = item;
    }
    @Override
    public void run() {
        // Reset happens on the worker thread, just before the result for this scan is computed.
        IntruderScanItem.bonusPoints=0;
        mItem.scanStartTime=SystemClock.currentThreadTimeMillis();
        // The setting defaults to true when it was never stored.
        boolean breakIn=PrefsHelper.getBoolean(PrefKeys.INTRUDER_ALERT_ENABLED,true);
        long time=SystemClock.currentThreadTimeMillis();
        if(mItem.scanning) {
            /* Post the UI update; unless guardEnabled is set, keep the scan shown for at least 1500 ms. */
            mItem.handler.postDelayed(new IntruderUiUpdater(this, breakIn), (time - mItem.scanStartTime > 1500 || GuardMainActivity.guardEnabled) ? 0 : 1500 - time + mItem.scanStartTime);
        }
    }
}
