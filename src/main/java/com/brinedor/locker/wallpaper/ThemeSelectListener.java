/*
 * Handles choosing a wallpaper in the drag view's list. It stops the gesture hint and runs the
 * pager's back animation. It then loads the preview, from the disk cache when the file is already
 * cached and otherwise from the item's URL. Finally it loads the theme and records the item as
 * currentModel, which the use button and download callbacks read later.
 */
package com.brinedor.locker.wallpaper;

import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ThemeSelectListener implements WallpaperList.ItemSelectListener {

	final WallPaperDragView view;

	ThemeSelectListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onSelected(WallpaperItem model) {
		view.stopGestureAnimation();
		view.viewPager.startAnimation(view.createBackAnimation( view.animDuration));

		File file = ImageLoader.getInstance().getDiskCache()
				.get(model.fileName);
		// The cache is keyed by fileName, the same key the use button and download completion use.
		if (file != null && file.exists()) {
			view.loadPreview(model.fileName, view.previewImage, ImageOptions.getDisplayOptions());

		} else {
			ImageLoader.getInstance().displayImage(
					model.imageUrl, view.previewImage,
					ImageOptions.getDisplayOptions(), new EmptyImageLoadListener(this), null);

		}
		view.loadTheme();
		// currentModel is set after loadTheme, so loadTheme still sees the previous selection.
		view.currentModel = model;

	}

}
