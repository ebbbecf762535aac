/*
 * Maps image-loader download progress onto the drag view's progress bar as a percentage out of
 * 100.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

class ImageLoadProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

	final WallPaperDragView view;

	ImageLoadProgressListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onProgressUpdate(String imageUri, View target, int current, int total) {
		view.progressBar.setMax(100);
		// Example: 512 of 2048 bytes gives 0.25, shown as 25. A total of 0 gives NaN or Infinity,
		// which the int cast turns into 0 or Integer.MAX_VALUE.
		float percent = (float) current / (float) total;
		view.progressBar.setProgress((int) (percent * 100F));
	}

}
