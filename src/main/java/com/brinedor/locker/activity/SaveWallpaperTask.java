package com.brinedor.locker.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Saves the application's cached bitmap as the wallpaper, reports the outcome to the activity's
 * handler, then always releases the bitmap and closes the activity.
 */
class SaveWallpaperTask
        implements Runnable {
    final LocalWallpaperSelectorActivity activity;

    SaveWallpaperTask(LocalWallpaperSelectorActivity paramLocalWallpaperSelectorActivity) {
        activity = paramLocalWallpaperSelectorActivity;
    }

    @Override
    public void run() {
        // A null cached bitmap is reported as a save failure rather than attempted.
        Bitmap localBitmap = ((PrivacyguardApplication) activity.getApplication()).getCachedBitmap();
        if (localBitmap != null) {
            if (LocalWallpaperSelectorActivity.saveWallpaper(localBitmap)) {
                Message localMessage = Message.obtain();
                Bundle localBundle = new Bundle();
                localBundle.putString("tip", activity.getResources().getString(R.string.successful_use_theme));
                localBundle.putBoolean("success", true);
                localMessage.setData(localBundle);
                // The handler message carries a "tip" text and a "success" flag; both keys are set
                // on every path.
                activity.handler.sendMessage(localMessage);
            } else {
                Message localMessage = Message.obtain();
                Bundle localBundle = new Bundle();
                localBundle.putString("tip", activity.getResources().getString(R.string.save_fail));
                localBundle.putBoolean("success", false);
                localMessage.setData(localBundle);
                activity.handler.sendMessage(localMessage);
            }
        } else {
            Message localMessage = Message.obtain();
            Bundle localBundle = new Bundle();
            localBundle.putString("tip", activity.getResources().getString(R.string.save_fail));
            localBundle.putBoolean("success", false);
            localMessage.setData(localBundle);
            activity.handler.sendMessage(localMessage);
        }
        ((PrivacyguardApplication) activity.getApplication()).recycleBitmap();
        activity.dismissProgressDialog();
        // Finishing happens right after the message is posted, so the handler receives it while
        // the activity is already finishing.
        activity.finish();
    }
}
