package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Switches the target to center-crop only after a successful load; start and failure leave it
 * unchanged.
 */
class CenterCropImageListener extends com.nostra13.universalimageloader.core.e.c {

	final WallPaperDragView view;
	private final ImageView imageView;

	CenterCropImageListener(WallPaperDragView dragView, ImageView imageView) {
		this.view = dragView;
		this.imageView = imageView;
	}

	@Override
	public void a(String imageUri, View target) {
	}

	@Override
	public void a(String imageUri, View target, com.nostra13.universalimageloader.core.a.b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View target, Bitmap loadedImage) {
		imageView.setScaleType(ScaleType.CENTER_CROP);
	}

}
