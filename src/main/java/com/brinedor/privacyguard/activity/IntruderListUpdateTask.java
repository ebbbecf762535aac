/*
 * Runnable that posts a secondRequestCode message to the list activity's handler, triggering a
 * reload and refresh of the existing list there.
 */
package com.brinedor.privacyguard.activity;

import android.os.Message;

class IntruderListUpdateTask implements Runnable {

    final IntruderListActivity activity;

    IntruderListUpdateTask(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = activity.secondRequestCode;
        activity.handler.sendMessage(msg);
    }
}
