/*
 * Live wallpaper that paints the current theme's wallpaper image, stretched to the screen size,
 * each time the wallpaper becomes visible. Each engine loads and scales its bitmap once in
 * onCreate and keeps it in the wallpaper field for drawing. onDestroy recycles that bitmap.
 */
package com.brinedor.locker.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.privacyguard.PrivacyguardApplication;

public class LockLiveWallPaperService extends WallpaperService {
    public LockLiveWallPaperService() {
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }


    class WallpaperEngine extends Engine {

        Canvas canvas = null;
        Paint paint = null;
        Bitmap wallpaper = null;

        WallpaperEngine() {
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            String wallpaper_path = ThemeManager.getInstance().getWallpaperPath();
            try {
                Bitmap wallpaperbitmap = null;
                if (wallpaper_path.startsWith("assets://")) {
                    wallpaper_path = wallpaper_path.replace("assets://", "");
                    wallpaperbitmap = BitmapLoader.loadFromAssets(PrivacyguardApplication.getAppContext(), wallpaper_path);
                } else {
                    wallpaperbitmap = ThemeFiles.decodeBitmapFile(wallpaper_path);
                }

                if (wallpaperbitmap != null) {
                    // Recycles any bitmap the field already holds before the field is replaced.
                    if (this.wallpaper != null) {
                        this.wallpaper.recycle();
                        this.wallpaper = null;
                    }
                    // scale the wallpaper to fill the screen
                    int sourceWid = wallpaperbitmap.getWidth();
                    int sourceHid = wallpaperbitmap.getHeight();
                    int targetWid = ScreenUtils.getScreenWidth(PrivacyguardApplication.getAppContext());
                    int targetHid = ScreenUtils.getScreenHeight(PrivacyguardApplication.getAppContext());
                    // Width and height are scaled separately, so the aspect ratio is not kept. For
                    // example, a 1080x1080 image on a 1080x1920 screen gets wScale 1.0 and hScale
                    // about 1.78, which gives a stretched 1080x1920 bitmap.
                    float wScale = (float) targetWid / sourceWid;
                    float hScale = (float) targetHid / sourceHid;
                    Matrix matrix = new Matrix();
                    matrix.postScale(wScale, hScale);
                    this.wallpaper = Bitmap.createBitmap(wallpaperbitmap, 0, 0, sourceWid, sourceHid, matrix, true);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The paint is set up outside the try, so drawing still has one when loading failed.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);

        }

        @Override
        public void onVisibilityChanged(boolean visible) {

            super.onVisibilityChanged(visible);
            if (visible) {
                // Drawing happens only when the surface becomes visible, not every frame: a black
                // fill, then the scaled bitmap at the origin. If no bitmap loaded, the locked
                // canvas is posted unchanged.
                final SurfaceHolder holder = this.getSurfaceHolder();
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null && this.wallpaper != null) {
                        canvas.drawColor(Color.argb(255, 0, 0, 0));
                        canvas.drawBitmap(this.wallpaper, 0, 0, paint);
                    }
                } finally {
                    // lockCanvas returns null when the surface is not ready. The canvas is posted
                    // only when it is non-null, which keeps each unlock paired with a lock.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            try {
                // Frees the pixel memory of the scaled bitmap when the engine goes away.
                if (this.wallpaper != null) {
                    this.wallpaper.recycle();
                    this.wallpaper = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
