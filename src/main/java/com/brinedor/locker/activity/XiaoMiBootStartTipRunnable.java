package com.brinedor.locker.activity;

/**
 * Delayed step of XiaoMiBootStartClickListener, launching AccessTipActivity from
 * XiaoMiGuidActivity with the "bootStartAccess" tip key.
 */
class XiaoMiBootStartTipRunnable implements Runnable {
    final XiaoMiBootStartClickListener leg;

    XiaoMiBootStartTipRunnable(XiaoMiBootStartClickListener xiaoMiBootStartClickListener) {
        this.leg = xiaoMiBootStartClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "bootStartAccess");
    }
}
