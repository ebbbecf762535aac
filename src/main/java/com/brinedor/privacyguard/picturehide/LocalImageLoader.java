package com.brinedor.privacyguard.picturehide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes local image files into thumbnails on a worker pool and keeps them in a memory cache.
 * loadImage returns a cached bitmap at once, or null and calls back on the UI thread when the
 * decode is done.
 */
public class LocalImageLoader {

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String path);
	}

	private static LocalImageLoader instance = new LocalImageLoader();

	private LruCache<String, Bitmap> memoryCache;
	/**
	 * Two workers decode at a time; further requests wait in the pool's queue.
	 */
	private ExecutorService threadPool = Executors.newFixedThreadPool(2);
	/**
	 * Callbacks go to the main looper, so onImageLoaded can update views.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public static LocalImageLoader getInstance() {
		return instance;
	}

	private LocalImageLoader() {
		// An eighth of the heap, counted in kilobytes.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counted in kilobytes like the cache limit. For example, a 200x200 ARGB_8888
				// bitmap has 800 bytes per row x 200 rows = 160000 bytes, which is 156 KB.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	/**
	 * @param size the wanted size; (0,0) means not known yet, and the image is decoded at a
	 *             default thumbnail size
	 */
	public Bitmap loadImage(final String path, final Point size, final ImageCallback callback) {
		Bitmap bitmap = memoryCache.get(path);
		if (bitmap != null) {
			return bitmap;
		}
		// A missing or non-positive size falls back to 200 pixels per side.
		final int width = size == null || size.x <= 0 ? 200 : size.x;
		final int height = size == null || size.y <= 0 ? 200 : size.y;
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap thumbnail = decodeThumbnail(path, width, height);
				// A failed decode is not cached and the callback still gets null, so a later call
				// decodes again.
				if (thumbnail != null) {
					memoryCache.put(path, thumbnail);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(thumbnail, path);
					}
				});
			}
		});
		return null;
	}

	private Bitmap decodeThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds only: this fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while halving again still leaves both sides at least the wanted size.
		// For example, 1600x1200 at 200x200 gives 4 (400x300), since 8 would leave 150 rows.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
