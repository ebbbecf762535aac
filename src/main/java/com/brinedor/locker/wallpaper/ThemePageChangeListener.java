/*
 * Page listener for the activity's theme pager. Selecting a page updates the counter, loads that
 * page's theme view and updates page state. While a drag is in progress it fades the theme layout
 * to 0.5 alpha. During the scroll it hides the layout once the offset passes half the theme view
 * width in the scroll direction. Idle or settling restores full alpha. lastPage holds the previous
 * pixel offset between scroll callbacks.
 */
package com.brinedor.locker.wallpaper;

import android.util.Log;

class ThemePageChangeListener implements
		android.support.v4.view.ViewPager.OnPageChangeListener {

	final WallpaperThemeShowActivity activity;

	ThemePageChangeListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onPageSelected(int position) {

		// The counter is skipped when themes is null, but the theme view and page state are still
		// updated.
		if (activity.themes != null) {
			activity.pageNumber.setText(String.valueOf(position + 1) + "/"
					+ activity.themes.size());
		}
		activity.loadThemeView(position);
		activity.updatePageState(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.v("WallpaperThemeShowActivity",
				"WallpaperThemeShowActivity onPageScolled arg0: " + position
						+ " arg1: " + positionOffset + " arg2: " + positionOffsetPixels);
		// barsHidden is set only while state 1 is active, so the alpha changes below apply only
		// during a drag.
		if (activity.barsHidden) {

			Log.v("WallpaperThemeShowActivity",
					"WallpaperThemeShowActivity intScrollDirection: "
							+ activity.lastPage + " arg2: " + positionOffsetPixels);

			// A falling pixel offset is taken as a rightward drag.
			if (activity.lastPage > positionOffsetPixels) {
				// Direction Right
				Log.v("WallpaperThemeShowActivity",
						"WallpaperThemeShowActivity right: ");
				// Example: width 720 and offset 300 gives 420 > 360, so the layout is hidden once
				// less than half the offset remains.
				if (activity.themeViewWidth - positionOffsetPixels > activity.themeViewWidth / 2) {
					activity.themeLayout.setAlpha(0.0F);
				}
			} else if (activity.lastPage != positionOffsetPixels
					&& (activity.lastPage != 0 || positionOffsetPixels == 0)) {
				// Direction left
				Log.v("WallpaperThemeShowActivity",
						"WallpaperThemeShowActivity left: ");
				// This branch needs lastPage to be non-zero, so the first frame after a reset is
				// skipped. Example: width 720 and offset 400 > 360 hides the layout.
				if (positionOffsetPixels > activity.themeViewWidth / 2) {
					activity.themeLayout.setAlpha(0.0F);
				}
			}
		}
		// Stored on every callback, dragging or not, so the next frame compares against this
		// offset.
		activity.lastPage = positionOffsetPixels;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		// States 1, 0 and 2 are ViewPager's dragging, idle and settling states.
		if (state == 1) {
			// dragging
			activity.themeLayout.setAlpha(0.5F);
			activity.barsHidden = true;
		} else if (state == 0 || state == 2) {
			activity.barsHidden = false;
			// Clearing the previous offset keeps a new drag from comparing against a stale value.
			activity.lastPage = 0;
			activity.themeLayout.setAlpha(1.0F);
		}

	}

}
