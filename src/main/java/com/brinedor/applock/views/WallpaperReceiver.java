package com.brinedor.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the view's wallpaper when it changes. Mode 0 is the default wallpaper and mode 1 the
 * blurred custom one; a theme wallpaper (mode 2) belongs to its theme and stays.
 */
class WallpaperReceiver extends BroadcastReceiver {
    final AppLockCommWallpaperView view;

    WallpaperReceiver(AppLockCommWallpaperView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other mode, including 2, leaves the wallpaper as it is. The intent's contents are
        // never read.
        if (view.mode == 0) {
            view.loadDefaultWallpaper();
        } else if (view.mode == 1) {
            view.loadCustomWallpaper();
        }
    }
}
