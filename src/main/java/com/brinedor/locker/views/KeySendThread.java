package com.brinedor.locker.views;

import android.app.Instrumentation;
import android.util.Log;

/**
 * sendKeyDownUpSync must not run on the main thread, so it runs here. Failures are logged and
 * swallowed.
 */
class KeySendThread extends Thread {
    final MusicView outerView;
    private final int keyCode;

    KeySendThread(MusicView view, int keyCode) {
        this.outerView = view;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.sendKeyDownUpSync(this.keyCode);
        } catch (Exception e) {
            Log.e("Exception when sendPointerSync", e.toString());
        }

    }

}
