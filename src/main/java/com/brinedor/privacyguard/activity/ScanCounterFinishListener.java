package com.brinedor.privacyguard.activity;

import com.brinedor.privacyguard.view.countview.CounterView;

/**
 * The score has reached its final value: the scan is finished.
 */
class ScanCounterFinishListener implements CounterView.OnTextFinishListener {

    final GuardMainActivity activity;

    ScanCounterFinishListener( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onTextFinish() {
        finishScan( activity );
    }

    /**
     * Shared by both counter listeners, so every way of ending the scan sets the static flag and
     * then refreshes.
     */
    static void finishScan( GuardMainActivity activity ) {
        GuardMainActivity.scanFinished = true;
        activity.updateScanStatus();
    }
}
