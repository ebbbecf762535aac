/*
 * Runnable that posts a firstRequestCode message to the list activity's handler, so the initial
 * load runs later on that handler's thread.
 */
package com.brinedor.privacyguard.activity;

import android.os.Message;

class IntruderListLoadTask implements Runnable {

    final IntruderListActivity activity;

    IntruderListLoadTask(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = activity.firstRequestCode;
        activity.handler.sendMessage(msg);
    }
}
