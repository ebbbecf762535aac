/*
 * Reacts to Universal Image Loader events for one wallpaper download started by
 * WallpaperImageShowActivity, showing a progress message on start and hiding it on failure or
 * completion. On completion with a bitmap, the action string picks what happens next: USE_IMAGE
 * applies the disk-cached file, DOWNLOAD_IMAGE saves the bitmap on a new worker thread through
 * SaveBitmapTask, and MAKE_IMAGE opens album composition with the image path.
 */
package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class ImageLoadingCallback implements ImageLoadingListener {
	final WallpaperImageShowActivity activity;

	private final String imagePath;
	private final String action;

	ImageLoadingCallback(WallpaperImageShowActivity activity, String action, String imagePath) {
		this.activity = activity;
		this.action = action;
		this.imagePath = imagePath;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.showProgress(activity.getResources().getString(R.string.download_please_later));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		activity.hideProgress();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if (bitmap != null) {
			if (action.equals("USE_IMAGE")){
	            // The file is looked up in the loader's disk cache by imagePath, and nothing is
	            // applied if it is absent.
	            File  imageLocal = ImageLoader.getInstance().getDiskCache().get(imagePath);
	            if (imageLocal != null && imageLocal.exists()) {

	                activity.applyWallpaper(imageLocal);
	            }
			}else if(action.equals("DOWNLOAD_IMAGE")){
				final Thread task = new Thread(new SaveBitmapTask (this,bitmap));
				task.start();
						

			}else if(action.equals("MAKE_IMAGE")){
				activity.openAlbumCompose(imagePath);
			}
		}
		activity.hideProgress();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
