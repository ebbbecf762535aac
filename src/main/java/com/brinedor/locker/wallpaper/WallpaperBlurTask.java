package com.brinedor.locker.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.BlurHelper;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class WallpaperBlurTask implements Runnable {
	private final int blurRadius;
	private final String path;

	WallpaperBlurTask(String path, int blurRadius) {
		this.path = path;
		this.blurRadius = blurRadius;
	}

	@Override
	public void run() {

		// A null or empty path does nothing, and no broadcast is sent.
		if (!TextUtils.isEmpty(this.path)) {

			try {
				Bitmap originalBitmap = null;
				if (this.path.startsWith("assets://")) {
					String assetPath = this.path.replace("assets://", "");
					originalBitmap = BitmapLoader.loadFromAssets(PrivacyguardApplication.getAppContext(), assetPath);
				} else {
					originalBitmap = ThemeFiles.decodeBitmapFile(path);
				}
				if (originalBitmap != null) {
					Bitmap cropedBitmap = WallpaperManager.cropBitmap(originalBitmap, 180);
					int radius = this.blurRadius;
					if (cropedBitmap != null) {
						// The source is recycled only after the crop succeeds; if the crop returns
						// null, nothing further happens.
						if (originalBitmap != null && !originalBitmap.isRecycled()) {
							originalBitmap.recycle();
						}

						// Replacing the shared static field makes the new blur visible to every
						// reader of WallpaperManager.blurBitmap.
						WallpaperManager.blurBitmap = BlurHelper.blur(PrivacyguardApplication.getAppContext(), cropedBitmap, radius);
						Intent intent = new Intent();
						intent.setAction(PrefKeys.WALLPAPER_BLUR_ACTION);
						// The broadcast goes out before the file is written and even when the blur
						// result is null.
						PrivacyguardApplication.getAppContext().sendBroadcast(intent);
						if (WallpaperManager.blurBitmap != null) {
							// The file name is fixed, so each run overwrites the previous cached
							// blur.
							String filePath = ThemeFiles.getThemeCache().getDirectory() + "/" + "wallpaper_blur.jpg";
							File file = new File(filePath);
							FileOutputStream fos;
							try {
								fos = new FileOutputStream(file);

								// The data is encoded as PNG at quality 100, although the file
								// name ends in .jpg.
								WallpaperManager.blurBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
							}
							catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}
			}
			catch (Exception e) {
			}
		}

	}

}
