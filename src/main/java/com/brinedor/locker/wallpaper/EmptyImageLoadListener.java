/*
 * Image-loader listener whose start, failure and completion callbacks are all empty.
 * ThemeSelectListener passes it when it loads a preview over the network.
 */
package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ThemeSelectListener listener;

	EmptyImageLoadListener(ThemeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadingStarted(String imageUri, View target) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View target, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View target, Bitmap loadedImage) {
	}

}
