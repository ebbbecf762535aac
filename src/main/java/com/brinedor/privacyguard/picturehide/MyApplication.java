/*
 * An application subclass that keeps a static reference to itself and configures the global
 * ImageLoader once at process start. That start runs before any screen can call displayImage.
 */
package com.brinedor.privacyguard.picturehide;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		initImageLoader(this);
	}

	public static void initImageLoader(Context context) {
		 com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder

			config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				context);
		// Priority 3 is below Thread.NORM_PRIORITY (5), so decoding yields to the UI thread.
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();

		// Disk cache files are named by the MD5 of the image URI.
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		config.diskCacheSize(50 * 1024 * 1024);

		// LIFO serves the newest requests first, so images just scrolled into view load before
		// older queued ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		config.writeDebugLogs();

		ImageLoader.getInstance().init(config.build());
	}

}
