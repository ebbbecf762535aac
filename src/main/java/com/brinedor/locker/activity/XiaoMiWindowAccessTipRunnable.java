package com.brinedor.locker.activity;

/**
 * Delayed step of XiaoMiWindowAccessClickListener, launching AccessTipActivity from
 * XiaoMiGuidActivity with the "openWindowAccess" tip key.
 */
class XiaoMiWindowAccessTipRunnable implements Runnable {
    final XiaoMiWindowAccessClickListener leg;

    XiaoMiWindowAccessTipRunnable(XiaoMiWindowAccessClickListener xiaoMiWindowAccessClickListener) {
        this.leg = xiaoMiWindowAccessClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "openWindowAccess");
    }
}
