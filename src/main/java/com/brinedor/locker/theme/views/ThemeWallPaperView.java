/*
 * Lock screen wallpaper built from four stacked full-size layers: a black-backed background image,
 * a blur image, a dark fore mask and a weather mask. Both masks start transparent. Callers fade
 * the blur layer and masks by alpha, switch the background between the original and blurred
 * bitmaps, and load a wallpaper through a WallpaperLoadTask posted on a Handler. releaseBitmaps
 * recycles both bitmaps and detaches every layer, leaving the view empty. scaleBitmap limits a
 * bitmap's longer side and makes both sides even.
 */
package com.brinedor.locker.theme.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ThemeWallPaperView extends FrameLayout {

    ImageView backgroundView;
    ImageView blurView;
    private View foreMask;
    private View weatherMask;
    Context context;


    /**
     * Bitmaps used by the layers; both are recycled and nulled in releaseBitmaps.
     */
    Bitmap originalBitmap;
    Bitmap blurBitmap;

    public ThemeWallPaperView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        backgroundView = new ImageView(getContext());
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        backgroundView.setLayoutParams(lp);
        backgroundView.setBackgroundColor(Color.BLACK);
        // Explicit indices fix the z-order: background at the bottom, then the blur image, fore
        // mask and weather mask on top.
        this.addView(backgroundView,0);

        blurView = new ImageView(getContext());
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blurView.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER;
        this.addView(blurView,1);

        // Both masks are black at alpha 80 of 255. Their view alpha starts at 0, so they stay
        // invisible until a setter raises it.
        int maskColor = Color.argb(80, 0, 0, 0);
        foreMask = new View(getContext());
        foreMask.setBackgroundColor(maskColor);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        foreMask.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER;
        foreMask.setAlpha(0);
        this.addView(foreMask,2);

        int weatherMaskColor = Color.argb(80, 0, 0, 0);
        weatherMask = new View(getContext());
        weatherMask.setBackgroundColor(weatherMaskColor);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        weatherMask.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER;
        weatherMask.setAlpha(0);
        this.addView(weatherMask,3);
    }

    public void loadWallpaper(String url, final int targetWidth) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. Even with a delay of 0, the task runs only after the current message
        // finishes.
        Handler handler = new Handler();
        handler.postDelayed(new WallpaperLoadTask(this,url,targetWidth), 0);
    }

    public void setForeMaskColor(int color) {
        foreMask.setBackgroundColor(color);
    }

    /**
     * The fore mask tracks the blur, so the darkening grows with the blur.
     */
    public void setBlurAlpha(float alpha) {
        blurView.setAlpha(alpha);
        foreMask.setAlpha(alpha);
    }
    public void setBlurAlphaWithOutForeMask(float alpha) {
        blurView.setAlpha(alpha);
        foreMask.setAlpha(0f);
    }


    public void setWeatherAlpha(float alpha) {
        this.weatherMask.setAlpha(alpha);
    }

    /**
     * Returns null for a missing or recycled bitmap, so callers never receive a recycled one.
     */
    public Bitmap getBlurBitmap() {
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            return blurBitmap;
        }
        return null;
    }

    public void showBlurBackground() {
        // Without a blur bitmap, the current background image is kept.
        if (blurBitmap != null) {
            backgroundView.setImageBitmap(blurBitmap);
        }
    }

    public void showOriginalBackground() {
        // originalBitmap may be null, which clears the image and leaves the black backing color.
        backgroundView.setImageBitmap(originalBitmap);
    }

    public void releaseBitmaps() {
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            // Each image is detached from its ImageView before recycling, so the view does not
            // keep a recycled bitmap.
            blurView.setImageBitmap(null);
            blurBitmap.recycle();
            blurBitmap = null;
        }
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            backgroundView.setImageBitmap(null);
            originalBitmap.recycle();
            originalBitmap = null;
        }
        // All four layers are removed, so showing a wallpaper again needs a new view.
        this.removeView(blurView);
        this.removeView(backgroundView);
        this.removeView(foreMask);
        this.removeView(weatherMask);
    }

    // Scales so the longer side is at most targetWidth and both sides are even.
    static Bitmap scaleBitmap(Bitmap bitmap,int targetWidth) {
        if (bitmap == null) {
            return null;
        }
        Bitmap newBitmap = null;
        int cropWidth = bitmap.getWidth();
        int cropHeight = bitmap.getHeight();
        Log.v("ThemeWallPaperView","ThemeWallPaperViewori cropWidth:" + cropWidth + "ori cropHeight:" + cropHeight);

        // Example: 3000x2000 with targetWidth 1080 gives ratio 1.5, width 1080 and height 720. A
        // 1000x1500 portrait image gives ratio 0.667, height 1080 and width 720.
        if (bitmap!=null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > targetWidth) {
            float imageRatio = ((float)bitmap.getWidth())/((float)bitmap.getHeight());
            if (imageRatio > 1) {
                if (cropWidth > targetWidth) {
                    cropWidth = targetWidth;
                }
                cropHeight = (int) (cropWidth/imageRatio);
            } else {
                if (cropHeight > targetWidth) {
                    cropHeight = targetWidth;
                }
                cropWidth = (int) (cropHeight*imageRatio);
            }
        }
        // Each odd side loses one pixel; for example, 1081x721 becomes 1080x720.
        if (cropWidth%2!=0 || cropHeight%2!=0) {
            if (cropWidth%2!=0) {
                cropWidth -= 1;
            }
            if (cropHeight%2!=0) {
                cropHeight -= 1;
            }
        }

        // A new scaled bitmap is created with filtering, and the input bitmap is neither recycled
        // nor changed.
        newBitmap = Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true);
        Log.v("ThemeWallPaperView","ThemeWallPaperViewcropWidth:" + cropWidth + "cropHeight:" + cropHeight);
        return newBitmap;
    }
}
