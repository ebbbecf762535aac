/*
 * Dialog cancel listener for LocalWallpaperSelectorActivity whose onCancel does nothing, so
 * cancelling the dialog triggers no extra action.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;

class WallpaperCancelListener
        implements DialogInterface.OnCancelListener {
    final LocalWallpaperSelectorActivity activity;

    WallpaperCancelListener(LocalWallpaperSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
