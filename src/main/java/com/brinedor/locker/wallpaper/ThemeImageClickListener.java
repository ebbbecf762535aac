/*
 * Toggles the activity's bars when a pager image is tapped. When the bars are hidden, it shows the
 * panel buttons, hides the theme children and slides each bar in from its off-screen offset. When
 * they are shown, it runs the same slides in reverse. barsVisible is then flipped so the next tap
 * does the opposite, and this shares state with PanelToggleTask.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.wallpaper.model.BasePagerAdapter;
import com.brinedor.locker.wallpaper.views.TouchImageView;

class ThemeImageClickListener implements BasePagerAdapter.OnImageClickListener {

	final WallpaperThemeShowActivity activity;

	ThemeImageClickListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onImageClick(TouchImageView imageView) {
		if (!activity.barsVisible) {
			activity.setPanelButtonsVisibility(true);
			// Theme children hide while bars show.
			activity.setThemeChildrenVisibility(View.INVISIBLE);
			// Offsets match PanelToggleTask: 52 dp for the title and side bars, 100 dp for the
			// bottom bar, so the in and out slides line up.
			activity.animateView(activity.titleBar, 0.0F, 0.0F,
					-ScreenUtils.dip2px(activity.context, 52.0F), 0.0F);
			activity.animateView(activity.leftLayout,
					-ScreenUtils.dip2px(activity.context, 52.0F), 0.0F, 0.0F,
					0.0F);
			activity.animateView(activity.rightLayout,
					ScreenUtils.dip2px(activity.context, 52.0F), 0.0F, 0.0F,
					0.0F);
			activity.animateView(activity.bottomLayout, 0.0F, 0.0F,
					ScreenUtils.dip2px(activity.context, 100.0F), 0.0F);
		} else {
			// The theme children stay as set here; this branch does not make them visible again.
			activity.setPanelButtonsVisibility(false);
			activity.animateView(activity.titleBar, 0.0F, 0.0F, 0.0F,
					-ScreenUtils.dip2px(activity.context, 52.0F));
			activity.animateView(activity.leftLayout, 0.0F,
					-ScreenUtils.dip2px(activity.context, 52.0F), 0.0F, 0.0F);
			activity.animateView(activity.rightLayout, 0.0F,
					ScreenUtils.dip2px(activity.context, 52.0F), 0.0F, 0.0F);
			activity.animateView(activity.bottomLayout, 0.0F, 0.0F, 0.0F,
					ScreenUtils.dip2px(activity.context, 100.0F));
		}
		// Flipped after either branch, so a double tap returns the bars to their first state.
		activity.barsVisible = !activity.barsVisible;

	}

}
