/*
 * Two shared Universal Image Loader option sets. The default set caches neither in memory nor on
 * disk and fades in over 500 ms; the exact set is for full-size viewing.
 */
package com.brinedor.privacyguard.picturehide;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayOptions {
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
														.cacheInMemory(false)
														.cacheOnDisk(false)
														.considerExifParams(true)
														.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500)).build();

	/**
	 * Clears the view before each load, caches on disk, and scales to exactly the target size.
	 * Decoding as RGB_565 uses 2 bytes per pixel instead of 4. The fade lasts 300 ms, and
	 * PhotoHideDetailsFragment uses this set.
	 */
	public static DisplayImageOptions exactOptions = new DisplayImageOptions.Builder()
														.resetViewBeforeLoading(true)
														.cacheOnDisk(true)
														.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
														.considerExifParams(true)
														.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
}
