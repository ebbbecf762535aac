/*
 * Posts msgLock to the view's unlockHandler, so AppLockViewHandler opens the intruder screen on
 * the handler's thread rather than the caller's.
 */
package com.brinedor.applock.views;

import android.os.Message;

class IntruderInfoRunnable implements Runnable {
    final AppLockView view;

    IntruderInfoRunnable(AppLockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = this.view.msgLock;
        this.view.unlockHandler.sendMessage(msg);
    }
}
