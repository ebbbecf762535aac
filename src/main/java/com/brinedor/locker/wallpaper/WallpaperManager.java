/*
 * Holds wallpaper data for the whole process and provides related helpers. loadCates and
 * loadFirstPage send HTTP GETs through HttpClientHolder, and their response handlers refill the
 * public cates and wallpapers lists before calling back. loadWallpaperPage hands its reply to
 * WallpaperPageResponseHandler, and addWallpaper files items in wallpapersByCate. Static helpers
 * cache a blurred background bitmap, schedule a delayed WallpaperBlurTask and scale bitmaps down.
 */
package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.wallpaper.model.CateModel;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperManager {

	public ArrayList<CateModel> cates = new ArrayList<CateModel>();
	/**
	 * Keys come from getCateKey, so category 3 maps to "cate_3".
	 */
	public HashMap<String, ArrayList<WallpaperItem>> wallpapersByCate = new HashMap<String, ArrayList<WallpaperItem>>();
	public ArrayList<WallpaperItem> wallpapers = new ArrayList<WallpaperItem>();

	private static WallpaperManager instance = null;
	/**
	 * Cached across calls, and reloaded by getBlurBitmap when it is null or recycled.
	 */
	static Bitmap blurBitmap;

	/**
	 * The second null check inside the class lock stops a thread that passed the first check from
	 * creating another instance.
	 */
	public static WallpaperManager getInstance() {
		if (null == instance) {
			synchronized (WallpaperManager.class) {
				if (null == instance) {
					instance = new WallpaperManager();
				}
			}
		}
		return instance;
	}

	public static String getCatesUrl() {
		String domain = "";
		// Country code CN selects one host and any other code selects the other; all three URL
		// builders make the same choice.
		if (TCommUtil.getCountryCode().equalsIgnoreCase("CN")) {
			domain = "cdn.dl.locker-cn.example";
		} else {
			domain = "cdn.dl.locker-global.example";
		}

		String url = String.format(
				"http://%s/locker/wallpaper/cates/wallpapercates.json", domain);
		return url;
	}

	public static String getWallpaperListUrl(int page) {

		String domain = "";
		if (TCommUtil.getCountryCode().equalsIgnoreCase("CN")) {
			domain = "cdn.dl.locker-cn.example";
		} else {
			domain = "cdn.dl.locker-global.example";
		}

		// The page number goes into the file name, so page 2 requests wallpaperlist2.json.
		String url = String.format(
				"http://%s/locker/wallpaper/wallpaperlist%d.json", domain, page);

		return url;
	}

	public static String getFirstPageUrl() {
		String domain = "";
		if (TCommUtil.getCountryCode().equalsIgnoreCase("CN")) {
			domain = "cdn.dl.locker-cn.example";
		} else {
			domain = "cdn.dl.locker-global.example";
		}

		String url = String.format(
				"http://%s/locker/wallpaper/wallpaperlist%d.json", domain, 1);

		return url;
	}

	private WallpaperManager() {

	}

	/**
	 * Clears and nulls the lists before dropping the instance, so code still holding the old
	 * instance sees null lists; the next getInstance builds a new one.
	 */
	public static void release() {
		if (null != instance) {
			if (instance.cates != null) {
				instance.cates.clear();
				instance.cates = null;
			}

			if (instance.wallpapersByCate != null) {
				instance.wallpapersByCate.clear();
				instance.wallpapersByCate = null;
			}

			if (instance.wallpapers != null) {
				instance.wallpapers.clear();
				instance.wallpapers = null;
			}

			instance = null;
		}
	}

	public ArrayList<CateModel> getCates() {
		return cates;
	}

	public String getCateKey(int categoryId) {
		return String.format("cate_%d", categoryId);
	}

	public ArrayList<WallpaperItem> getWallpapersByCate(int categoryId) {

		String key = getCateKey(categoryId);

		return wallpapersByCate.get(key);
	}

	public interface CatesCallback {
		void onCatesLoaded(boolean success);
	}

	public void loadCates(final CatesCallback callback) {
		final String url = getCatesUrl();

		HttpClientHolder.getClient().get(url, null,
				new CatesResponseHandler(this, callback));
	}

	public interface WallpaperListCallback {
		void onLoaded(boolean flag);
	}

	public void loadFirstPage(final WallpaperListCallback callback) {
		final String url = getFirstPageUrl();
		Log.v("WallpapperManager", "WallpapperManager requestWallpapers:" + url);
		HttpClientHolder.getClient().get(url, null,
				new WallpaperListResponseHandler(this, callback));
	}

	public interface PagedWallpaperCallback {
		void onPageLoaded(boolean isSuccessful, int cateId, int pageIndex, long requestId);
	}

	public void loadWallpaperPage(final int cateId, int pageIndex,
								  final int maxPages, long reuqestId,
								  final PagedWallpaperCallback callback) {
		final String url = getWallpaperListUrl(cateId);

		Log.v("WallpapperManager", "WallpapperManager requestWallpapers:" + url);

		HttpClientHolder.getClient().get(url, null,
				new WallpaperPageResponseHandler(this, cateId , pageIndex, callback));

	}

	/**
	 * Creates the list the first time a tag is seen; a null model or tag is ignored, and a
	 * duplicate is appended again.
	 */
	void addWallpaper(WallpaperItem model, String categoryTag) {
		if (model == null || categoryTag == null) {
			return;
		}

		ArrayList<WallpaperItem> list = wallpapersByCate.get(categoryTag);

		if (list == null) {
			list = new ArrayList<WallpaperItem>();
			wallpapersByCate.put(categoryTag, list);
		}

		list.add(model);

	}
	
	
	public static Bitmap getBlurBitmap() {
		// Loads only when nothing usable is cached: a wallpaper_blur.jpg file in the theme cache
		// is used if it exists, and otherwise the bundled asset.
		if (blurBitmap == null || blurBitmap.isRecycled()) {
            String path = ThemeFiles.getThemeCache()
                    .getDirectory()
                    + "/"
                    + "wallpaper_blur.jpg";
            File file = new File(path);
            if (!file.exists()) {
            	final String bitmapPath = "assets://wapper/wallpaper_blur.jpg".replace("assets://", "");
					blurBitmap = BitmapLoader.loadFromAssets(
							PrivacyguardApplication.getAppContext(), bitmapPath);
            }else{
            	blurBitmap = ThemeFiles.decodeBitmapFile(path);
            }
        }
		return blurBitmap;
	}
	/**
	 * new Handler() binds to the caller's thread, so the caller needs a Looper; the blur task runs
	 * on that thread 1.5 s later.
	 */
	public static void postDelayedTask(final String savePath , final int radius) {
		Handler handler = new Handler();
		handler.postDelayed(new WallpaperBlurTask (savePath,radius), 1500);
	}

	/**
	 * Scales a bitmap so its longer side is at most maxDimension, keeps the aspect ratio, then
	 * makes both sides even; null input returns null.
	 */
	static Bitmap cropBitmap(Bitmap mBitmap,int maxDimension) {

		Bitmap tempBitmap;
		int cropWidth;
		int cropHeight;

		if (mBitmap == null) {
			return null;
		}

		cropWidth = mBitmap.getWidth();
		cropHeight = mBitmap.getHeight();

		Log.v("WallpapperManager", "WallpapperManagerori cropWidth:"
				+ cropWidth + "ori cropHeight:" + cropHeight);

		if (mBitmap != null
				&& (Math.max(mBitmap.getWidth(), mBitmap.getHeight()) > maxDimension)) {

			// For example, 3000x2000 with maxDimension 1080 gives ratio 1.5, width 1080 and height
			// 720.
			float ratio = (float) mBitmap.getWidth() / mBitmap.getHeight();
			if (ratio > 1.0f) {
				cropWidth = (cropWidth > maxDimension) ? maxDimension
						: cropWidth;
				cropHeight = (int) ((float) cropWidth / ratio);

			} else {
				cropHeight = (cropHeight > maxDimension) ? maxDimension
						: cropHeight;
				cropWidth = (int) ((float) cropHeight * ratio);

			}
		}

		// Scaled dimensions are kept even
		if ((cropWidth % 2 != 0) || (cropHeight % 2 != 0)) {
			// This also applies when no downscale was needed, so a small bitmap with an odd side
			// is rescaled by one pixel, as 1081x721 becomes 1080x720.
			if ((cropWidth % 2 != 0))
				cropWidth--;

			if ((cropHeight % 2 != 0)) {
				cropHeight--;
			}
		}

		tempBitmap = Bitmap
				.createScaledBitmap(mBitmap, cropWidth, cropHeight, true);
		Log.v("WallpapperManager", "WallpapperManagercropWidth:" + cropWidth
				+ "cropHeight:" + cropHeight);
		return tempBitmap;
	}

}
