package com.brinedor.locker.theme.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.Utils.BlurHelper;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.privacyguard.PrivacyguardApplication;

class WallpaperLoadTask implements Runnable {
    final ThemeWallPaperView view;
    private final int blurRadius;
    private final String path;

    WallpaperLoadTask(ThemeWallPaperView themeWallPaperView, String str, int i) {
        this.view = themeWallPaperView;
        this.path = str;
        this.blurRadius = i;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(this.path)) {
                Bitmap bitmap = this.path.startsWith("assets://") ? BitmapLoader.loadFromAssets(PrivacyguardApplication.getAppContext(), this.path.replace("assets://", "")) : ThemeFiles.decodeBitmapFile(this.path);
                if (bitmap != null) {
                    // The old bitmap is detached from its ImageView before recycle(), so the view
                    // is never left holding a recycled bitmap.
                    if (!(this.view.originalBitmap == null || this.view.originalBitmap.isRecycled())) {
                        this.view.backgroundView.setImageBitmap(null);
                        this.view.originalBitmap.recycle();
                        this.view.originalBitmap = null;
                    }
                    this.view.originalBitmap = bitmap;
                    this.view.backgroundView.setImageBitmap(this.view.originalBitmap);
                    Bitmap scaleBitmap = ThemeWallPaperView.scaleBitmap(bitmap, 180);
                    if (scaleBitmap != null) {
                        // Radii below 5 are replaced with 18, e.g. 3 becomes 18, while 5 or more
                        // is used as given.
                        int radius = this.blurRadius < 5 ? 18 : this.blurRadius;
                        Bitmap blur = BlurHelper.blur(this.view.context, scaleBitmap, radius);
                        if (!(this.view.blurBitmap == null || this.view.blurBitmap.isRecycled())) {
                            this.view.blurView.setImageBitmap(null);
                            this.view.blurBitmap.recycle();
                            this.view.blurBitmap = null;
                        }
                        this.view.blurBitmap = blur;
                        this.view.blurView.setImageBitmap(this.view.blurBitmap);
                        this.view.blurView.setAlpha(0.0f);
                        Intent intent = new Intent(PrefKeys.ACTION_WALLPAPER_UPDATED);
                        this.view.getContext().sendBroadcast(intent);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
