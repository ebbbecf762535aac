package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Listener that ignores every load event.
 */
class EmptyImageLoadListener extends com.nostra13.universalimageloader.core.e.c {

	final ThemeSelectListener listener;

	EmptyImageLoadListener(ThemeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void a(String imageUri, View target) {
	}

	@Override
	public void a(String imageUri, View target, com.nostra13.universalimageloader.core.a.b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View target, Bitmap loadedImage) {
	}

}
