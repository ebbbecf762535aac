package com.brinedor.privacyguard.view;

import android.os.SystemClock;

import com.brinedor.privacyguard.activity.GuardMainActivity;

class HarassScanRunnable implements Runnable {

    /**
     * Outer Class: HarassScanItem
     */
    final HarassScanItem mItem;

    /**
     * @param item The outer class
     */
    HarassScanRunnable(HarassScanItem item) {
        this.mItem = item;
    }

    public void run() {
        HarassScanItem.bonusPoints=0;
        mItem.scanStartTime=SystemClock.currentThreadTimeMillis();
        // Despite the name, true means there is a problem to offer fixing.
        boolean interceptorRunning=mItem.hasUnblockedInterceptor();
        long time=SystemClock.currentThreadTimeMillis();
        if(mItem.scanning) {
            /* Post the UI update; unless guardEnabled is set, keep the scan shown for at least 1500 ms. */
            mItem.handler.postDelayed(new HarassUiUpdater(this, interceptorRunning), (time - mItem.scanStartTime > 1500 || GuardMainActivity.guardEnabled) ? 0 : 1500 - time + mItem.scanStartTime);
        }
    }
}
