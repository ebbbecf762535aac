/*
 * Drives the wallpaper download started from the drag view. When loading starts it resets the
 * progress bar to 0 and shows it. On failure it hides the bar, shows a failure label on the use
 * button and posts a text reset 200 ms later. On completion it looks up the downloaded file in the
 * image loader's disk cache by the current model's file name, and passes a file that exists to the
 * view's saveWallpaper.
 */
package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ApplyImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final WallPaperDragView view;

	ApplyImageLoadListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		this.view.progressBar.setProgress(0);
		this.view.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		this.view.progressBar.setVisibility(View.GONE);
		this.view.useButton.setText(this.view.getResources().getString( R.string.fail_use_theme));
		(new Handler()).postDelayed(new ApplyTextResetTask(this), 200L);
		// Recording the failure time makes the hide and back-key handlers ignore presses for the
		// next 2000 ms.
		this.view.timestamp = System.currentTimeMillis();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		File file = null;
		try {
			// Any lookup error, including a null currentModel, is printed and leaves file null, so
			// nothing is saved.
			file = ImageLoader.getInstance().getDiskCache()
					.get(ApplyImageLoadListener.this.view.currentModel.fileName);
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (file != null && file.exists()) {
			this.view.saveWallpaper(file);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
