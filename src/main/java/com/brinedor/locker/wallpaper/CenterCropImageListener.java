/*
 * Image-loader listener for an image shown in the drag view. It switches that ImageView to
 * CENTER_CROP only after a successful load, so any placeholder keeps its previous scale type.
 * Start and failure callbacks are empty.
 */
package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class CenterCropImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final WallPaperDragView view;
	private final ImageView imageView;

	CenterCropImageListener(WallPaperDragView dragView, ImageView imageView) {
		this.view = dragView;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View target) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View target, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View target, Bitmap loadedImage) {
		// Uses the ImageView given at construction, not the callback's target view.
		imageView.setScaleType(ScaleType.CENTER_CROP);
	}

}
