package com.brinedor.applock;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.BlurHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class WallpaperSaver implements Runnable {

    private final String path;
    private final int size;

    WallpaperSaver(String path, int blurLevel) {
        this.path = path;
        // The blur level is kept as size and passed unchanged to BlurHelper.blur.
        this.size = blurLevel;
    }

    @Override
    public void run() {

        // With a null or empty path the task does nothing, and wallpaperBitmap keeps its old
        // value.
        if (!TextUtils.isEmpty(path)) {

            try {

                Bitmap bitmap = null;

                if (path.startsWith("assets://")) {
                    String correctPath = path.replace("assets://", "");
                    bitmap = BitmapLoader.loadFromAssets(PrivacyguardApplication.getAppContext(), correctPath);
                } else {
                    bitmap = ThemeFileUtils.decodeFile(path);
                }

                if (bitmap == null)
                    return;

                Bitmap scaledBitmap = AppLockThemeManager.scaleBitmap(bitmap, 180);
                if (scaledBitmap == null)
                    return;

                // After scaling, the full-size source is recycled to free its pixel memory.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                // This overwrites the shared static wallpaperBitmap, even if the cache write below
                // fails.
                AppLockThemeManager.wallpaperBitmap = BlurHelper.blur(PrivacyguardApplication.getAppContext(), scaledBitmap, size);

                if (AppLockThemeManager.wallpaperBitmap != null) {
                    String bitmapPath = new StringBuilder(String.valueOf(ThemeFileUtils.getThemeCache().getDirectory())).append("/").append("wallpaper.jpg").toString();
                    File file = new File(bitmapPath);
                    FileOutputStream fOut = null;
                    // Write errors are only logged, so the in-memory blurred bitmap stays set.
                    try {
                        fOut = new FileOutputStream(file);
                        AppLockThemeManager.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                // Any decode, scale or blur exception ends the task silently, without changing
                // wallpaperBitmap.
                return;
            }
        }

    }

}
