package com.brinedor.privacyguard.view;

import android.os.SystemClock;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.utils.ApkListUtils;

class AppLockScanRunnable implements Runnable {
    /**
     * Outer Class: AppLockScanItem
     */
    final AppLockScanItem mItem;

    /**
     * @param item The outer class
     */
    AppLockScanRunnable(AppLockScanItem item) {
        mItem = item;
    }

    public void run() {
        // currentThreadTimeMillis counts CPU time of this thread, not wall time. Blocking I/O
        // during the scan does not count toward the 1500 ms.
        mItem.scanStartTime = SystemClock.currentThreadTimeMillis();
        mItem.installedApps = ApkListUtils.getInstalledApps(mItem.context);
        mItem.lockedApps = ApkListUtils.filterNewApps(mItem.installedApps, mItem.context);
        long time = SystemClock.currentThreadTimeMillis();
        // If stopScan ran first, the result is dropped and scanStep does not advance for this row.
        if (mItem.scanning) {
            /* Post the UI update; unless guardEnabled is set, keep the scan shown for at least 1500 ms. */
            mItem.handler.postDelayed(new AppLockUiUpdater(this), (time - mItem.scanStartTime > 1500 || GuardMainActivity.guardEnabled ) ? 0 : 1500 - time + mItem.scanStartTime);
        }
    }
}
