/*
 * Reacts to the three message codes held by AppLockView: msgTimeout opens a new camera window,
 * msgRetry asks the current window to take a picture, and msgLock opens the intruder screen. A
 * picture request only has an effect after a camera window has been shown.
 */
package com.brinedor.applock.views;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.intruder.view.AppCameraWindow;
import com.brinedor.privacyguard.activity.IntruderShowActivity;

class AppLockViewHandler extends Handler {
    final AppLockView view;

    AppLockViewHandler(AppLockView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == this.view.msgTimeout) {
            Log.e(this.view.tag, "打开摄像头");
            // Any earlier window is dropped and replaced, never reused.
            if (this.view.cameraWindow != null) {
                this.view.cameraWindow = null;
            }
            this.view.cameraWindow = new AppCameraWindow(this.view.getContext());
            this.view.cameraWindow.show();
        } else if (msg.what == this.view.msgRetry) {
            if (this.view.cameraWindow != null) {
                this.view.cameraWindow.takePicture();
            }
        } else if (msg.what == this.view.msgLock) {
            Log.e(this.view.tag, "打开入侵者信息界面");
            Intent intent = new Intent(this.view.getContext(), IntruderShowActivity.class);
            // NEW_TASK lets the start work from a context that is not an Activity; CLEAR_TASK
            // makes the intruder screen the only activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.view.getContext().startActivity(intent);
            // Clearing SHOW_INTRUDER here means the success handlers that check it skip
            // startSnapshot until the flag is set again.
            PrefsHelper.putBoolean(PrefKeys.SHOW_INTRUDER, false);
        }
    }
}
