/*
 * Logs, then posts msgRetry to the view's unlockHandler, which AppLockViewHandler turns into a
 * takePicture call on an already open camera window.
 */
package com.brinedor.applock.views;

import android.os.Message;
import android.util.Log;

class CapturePhotoRunnable implements Runnable {
    final AppLockView view;

    CapturePhotoRunnable(AppLockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Log.e(this.view.tag, "拍照");
        Message msg = new Message();
        msg.what = this.view.msgRetry;
        this.view.unlockHandler.sendMessage(msg);
    }
}
