/*
 * Posts msgTimeout to the view's unlockHandler, so the camera window is opened on that handler's
 * thread rather than the caller's.
 */
package com.brinedor.applock.views;

import android.os.Message;

class CameraOpenRunnable implements Runnable {
    final AppLockView view;

    CameraOpenRunnable(AppLockView view) {
        this.view = view;
    }

    @Override
    public void run() {

        Message msg = new Message();
        msg.what = this.view.msgTimeout;
        this.view.unlockHandler.sendMessage(msg);
    }
}
