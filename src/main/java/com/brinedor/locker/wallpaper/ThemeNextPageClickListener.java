/*
 * Next-page button for the theme pager. It advances one page and loads that page's theme view,
 * unless it is already on the last page.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.View.OnClickListener;

class ThemeNextPageClickListener implements OnClickListener {

	final WallpaperThemeShowActivity activity;

	ThemeNextPageClickListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onClick(View v) {
		int curPage = activity.viewPager.getCurrentItem();

		// The bound uses imageUrls.size(), so with 4 URLs it moves only from pages 0 to 2 and does
		// nothing on page 3.
		if (curPage< activity.imageUrls.size() - 1) {
			activity.viewPager.setCurrentItem(++curPage);
			activity.loadThemeView(curPage);
		}

	}

}
