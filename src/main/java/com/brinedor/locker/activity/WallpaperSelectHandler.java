/*
 * Handler for LocalWallpaperSelectorActivity's wallpaper result messages. On success it hands the
 * static wallpaperPath to WallpaperManager, and in every case it shows the message's tip text as a
 * toast.
 */
package com.brinedor.locker.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brinedor.locker.wallpaper.WallpaperManager;

class WallpaperSelectHandler extends Handler {
    final LocalWallpaperSelectorActivity activity;

    WallpaperSelectHandler(LocalWallpaperSelectorActivity localWallpaperSelectorActivity) {
        this.activity = localWallpaperSelectorActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Two things are needed: a non-empty path, and "success" set to true in the message data.
        // A missing flag counts as failure.
        if (!TextUtils.isEmpty(LocalWallpaperSelectorActivity.wallpaperPath) && message.getData().getBoolean("success", false)) {
            WallpaperManager.postDelayedTask(LocalWallpaperSelectorActivity.wallpaperPath, 28);
        }
        // A missing "tip" shows an empty toast.
        Toast.makeText(this.activity, message.getData().getString("tip", ""), Toast.LENGTH_SHORT).show();
    }
}
