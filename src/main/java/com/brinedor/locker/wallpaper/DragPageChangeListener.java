/*
 * Page listener for the drag view's wallpaper pager. It stops the gesture hint animation on any
 * scroll state change and updates the page counter when a page is selected.
 */
package com.brinedor.locker.wallpaper;

import android.support.v4.view.ViewPager;

class DragPageChangeListener implements ViewPager.OnPageChangeListener {

	final WallPaperDragView view;

	DragPageChangeListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The switch takes no action for any state; only this stop call has an effect.
		view.stopGestureAnimation();

		switch (state) {
		case 0:
			break;
		case 1:
			break;

		case 2:
			break;

		default:
			break;

		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pageIndex) {
		// Example: pageIndex 0 with 5 wallpaperItems shows "1/5", because the counter is 1-based.
		view.pageNumberText.setText(String.valueOf(pageIndex + 1)
				+ "/" + view.wallpaperItems.size());
	}

}
