package com.brinedor.locker.Utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loader options: small pictures (icons, thumbnails) and full-screen pictures.
 */
public class ImageOptions {

    /**
     * Each option set is built on first request and then shared by every caller.
     */
    private static DisplayImageOptions displayOptions;
    private static DisplayImageOptions wallpaperOptions;

    /**
     * Thumbnails and icons, kept in memory and on disk.
     */
    public static DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            // RGB_565 takes two bytes per pixel, half of ARGB_8888, and has no alpha. EXACTLY
            // scales pictures down to the target view's size.
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return displayOptions;
    }

    /**
     * Full-screen wallpapers and previews: kept on disk only, so large pictures don't fill the
     * memory cache.
     */
    public static DisplayImageOptions getWallpaperOptions() {
        if (wallpaperOptions == null) {
            // EXACTLY_STRETCHED also scales pictures up to fill the view. ARGB_8888 keeps full
            // colour and alpha at four bytes per pixel.
            wallpaperOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        return wallpaperOptions;
    }
}
