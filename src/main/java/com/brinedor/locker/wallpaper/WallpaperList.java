package com.brinedor.locker.wallpaper;

import com.brinedor.locker.wallpaper.model.WallpaperItem;

/**
 * The list of wallpapers offered by the lock-screen picker.
 */
public class WallpaperList {

	/**
	 * 壁纸选中回调
	 */
	public interface ItemSelectListener {
		/**
		 * Called with the wallpaper whose page was tapped.
		 */
		void onSelected(WallpaperItem model);
	}
}
