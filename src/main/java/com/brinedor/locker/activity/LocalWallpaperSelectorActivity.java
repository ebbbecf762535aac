package com.brinedor.locker.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.brinedor.locker.theme.ThemeFiles;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the picture held by the application (the one the user picked) as the lock screen
 * wallpaper, with a progress dialog meanwhile, then reports the result and closes.
 */
public class LocalWallpaperSelectorActivity extends FullscreenActivity {

    /** Path of the last saved wallpaper; its blurred copy is made from it. */
    static String wallpaperPath;
    final Handler handler = new WallpaperSelectHandler(this);
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is up before the worker starts, so the worker can always close it.
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.processing_tip));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new WallpaperCancelListener(this));
        // Compressing and writing the file run off the UI thread.
        new Thread(new SaveWallpaperTask(this)).start();
    }

    /**
     * Writes the bitmap as the wallpaper file that the lock screen shows.
     */
    static boolean saveWallpaper(Bitmap bitmap) {
        File dir = new File(ThemeFiles.getThemeCache().getDirectory());
        // The result is not checked; if the folder is missing, the stream below throws and the
        // save returns false.
        dir.mkdirs();
        // Fixed name, so each save replaces the previous wallpaper.
        File file = new File(dir, "wallpaper.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100; a failed compress still closes the stream through the finally
                // block.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Updated only after a full write, so a failed save leaves the previous path.
        wallpaperPath = file.getAbsolutePath();
        return true;
    }

    final void dismissProgressDialog() {
        // Posted to the UI thread because this is called from the saving thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user may already have cancelled the dialog, so it is dismissed only while
                // still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
