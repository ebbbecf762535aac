package com.brinedor.privacyguard.picturehide;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Shared display settings for ImageLoader; the numbers passed to the displayer are durations in
 * milliseconds.
 */
public class DisplayOptions {
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
														.b(false)
														.c(false)
														.d(true)
														.displayer(new com.nostra13.universalimageloader.core.c.b_2(500)).a();

	/**
	 * Scales images exactly to the view and uses RGB_565, which takes 2 bytes per pixel instead of
	 * 4.
	 */
	public static DisplayImageOptions exactOptions = new DisplayImageOptions.Builder()
														.a(true)
														.c(true)
														.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
														.d(true)
														.displayer(new com.nostra13.universalimageloader.core.c.b_2(300)).a();
}
