/*
 * Keeps the preview's page counter and arrow buttons in step with swipes; only page selection is
 * handled.
 */
package com.brinedor.locker.wallpaper;

import android.support.v4.view.ViewPager;

class PagePositionListener implements ViewPager.OnPageChangeListener {
	final WallpaperImageShowActivity activity;

	PagePositionListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The counter is one-based, so position 0 of 5 items shows "1/5"; it is skipped while
		// wallpaperItems is null.
		if (activity.wallpaperItems != null) {
			activity.pageNumber.setText((position + 1) + "/"
					+ activity.wallpaperItems.size());
		}
        activity.updateArrowVisibility(position);

	}
}
