/*
 * Delayed step of BootStartClickListener: launches AccessTipActivity from its SetUpActivity with
 * the "bootStartAccess" tip key.
 */
package com.brinedor.locker.activity;

class BootStartTipRunnable implements Runnable {
    final BootStartClickListener leg;

    BootStartTipRunnable(BootStartClickListener bootStartClickListener) {
        this.leg = bootStartClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "bootStartAccess");
    }
}
