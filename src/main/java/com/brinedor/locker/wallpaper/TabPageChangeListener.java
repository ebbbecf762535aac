package com.brinedor.locker.wallpaper;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Follows the category tabs; the tab strip itself moves its highlight.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final WallpaperActivity activity;

	TabPageChangeListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only logs the position. Nothing is loaded here when a tab is selected.
		Log.v("WallpaperActivity", "WallpaperActivity tab selected:" + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
