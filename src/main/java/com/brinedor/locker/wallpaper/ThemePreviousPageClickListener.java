/*
 * Previous-page button for the theme pager. It moves back one page and loads that page's theme
 * view, except on the first page.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.View.OnClickListener;

class ThemePreviousPageClickListener implements OnClickListener {

	final WallpaperThemeShowActivity activity;

	ThemePreviousPageClickListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onClick(View v) {

		int page = activity.viewPager.getCurrentItem();
		// On page 0 the click does nothing, so the index never goes below zero.
		if (page> 0) {
			activity.viewPager.setCurrentItem(--page);
			activity.loadThemeView(page);
		}

	}

}
