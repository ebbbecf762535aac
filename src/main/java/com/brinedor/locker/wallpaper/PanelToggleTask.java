/*
 * Runnable that hides the activity's bars when they are visible. It hides the panel buttons,
 * slides the title bar up 52 dp, the left and right bars out sideways by 52 dp and the bottom bar
 * down 100 dp, then flips barsVisible.
 */
package com.brinedor.locker.wallpaper;

import com.brinedor.locker.Utils.ScreenUtils;

class PanelToggleTask implements Runnable {

	final WallpaperThemeShowActivity activity;

	PanelToggleTask(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void run() {
		if (activity.barsVisible) {
			activity.setPanelButtonsVisibility(false);
			// The argument order appears to be fromX, toX, fromY, toY, matching the reverse slides
			// in ThemeImageClickListener.
			activity.animateView(activity.titleBar, 0.0F, 0.0F, 0.0F, -ScreenUtils.dip2px(activity.context, 52.0F));
			activity.animateView(activity.leftLayout, 0.0F, -ScreenUtils.dip2px(activity.context, 52.0F), 0.0F, 0.0F);
			activity.animateView(activity.rightLayout, 0.0F, ScreenUtils.dip2px(activity.context, 52.0F), 0.0F, 0.0F);
			activity.animateView(activity.bottomLayout, 0.0F, 0.0F, 0.0F, ScreenUtils.dip2px(activity.context, 100.0F));
			// The flag flips only inside the visible branch, so running this while the bars are
			// hidden changes nothing.
			activity.barsVisible = !activity.barsVisible;
		}
	}

}
