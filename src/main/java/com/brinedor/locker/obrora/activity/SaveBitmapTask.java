/*
 * Runnable that saves a composed bitmap through AlbumsComposeActivity.saveBitmapToFile, stores the
 * returned path on the fragment, and posts ComposeFinishedTask to the UI thread.
 */
package com.brinedor.locker.obrora.activity;

import android.graphics.Bitmap;

class SaveBitmapTask implements Runnable {
    SaveBitmapTask(AlbumsComposeFragement albumscomposefragement, Bitmap bitmap) {
        this.fragment = albumscomposefragement;
        this.bitmap = bitmap;
    }

    final AlbumsComposeFragement fragment;

    @Override
    public void run()
    {
        // saveBitmapToFile recycles the bitmap, so nothing may draw it after this point; the path
        // must be set before the completion task reads it.
        this.fragment.wallpaperPath = this.fragment.composeActivity.saveBitmapToFile(this.bitmap);
        this.fragment.composeActivity.runOnUiThread(new ComposeFinishedTask(this));
    }
    private final Bitmap bitmap;
}
