/*
 * Saves the application's cached bitmap as wallpaper and reports the outcome to
 * LocalWallpaperSelectorActivity as a Message on its handler. The message carries a localized tip
 * under "tip" and a result flag under "success". Whatever the outcome, it then recycles the cached
 * bitmap, dismisses the progress dialog and finishes the activity.
 */
package com.brinedor.locker.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

class SaveWallpaperTask
        implements Runnable {
    final LocalWallpaperSelectorActivity activity;

    SaveWallpaperTask(LocalWallpaperSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = ((PrivacyguardApplication) activity.getApplication()).getCachedBitmap();
        // A missing cached bitmap is reported exactly like a failed save, with the save_fail tip
        // and success false.
        if (bitmap != null) {
            if (LocalWallpaperSelectorActivity.saveWallpaper(bitmap)) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("tip", activity.getResources().getString(R.string.successful_use_theme));
                bundle.putBoolean("success", true);
                message.setData(bundle);
                activity.handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("tip", activity.getResources().getString(R.string.save_fail));
                bundle.putBoolean("success", false);
                message.setData(bundle);
                activity.handler.sendMessage(message);
            }
        } else {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("tip", activity.getResources().getString(R.string.save_fail));
            bundle.putBoolean("success", false);
            message.setData(bundle);
            activity.handler.sendMessage(message);
        }
        ((PrivacyguardApplication) activity.getApplication()).recycleBitmap();
        // Every branch reaches this step; the cached bitmap was recycled just before, and only
        // after saveWallpaper had finished with it.
        activity.dismissProgressDialog();
        activity.finish();
    }
}
