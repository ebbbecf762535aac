/*
 * Delayed task that launches the access tip activity with the "bootStartAccess" key. It reaches
 * the setup activity through the listener that posted it.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.activity.AccessTipActivity;

class BootStartAccessTipRunnable implements Runnable {

    final BootStartAccessClickListener listener;

    BootStartAccessTipRunnable(BootStartAccessClickListener bootStartAccessClickListener) {
        this.listener = bootStartAccessClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(this.listener.activity, "bootStartAccess");
    }
}
