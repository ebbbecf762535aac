/*
 * Toggles the wallpaper viewer's bars when the pager image is tapped. Shown bars slide off screen
 * and their buttons stop taking clicks. Hidden bars slide back and their buttons take clicks
 * again, while the theme preview's slide and action views are hidden.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.wallpaper.model.BasePagerAdapter;
import com.brinedor.locker.wallpaper.views.TouchImageView;

class ImageClickListener implements BasePagerAdapter.OnImageClickListener
{

		final WallpaperImageShowActivity activity;

		ImageClickListener(WallpaperImageShowActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageClick(TouchImageView imageView)
		{
			if (activity.barsVisible)
			{
				activity.setButtonsClickable(false);
				activity.animateView(activity.titleBar, 0, 0, 0, -ScreenUtils.dip2px(activity.context,52));
				activity.animateView(activity.leftLayout, 0, -ScreenUtils.dip2px(activity.context,52), 0, 0);
				activity.animateView(activity.rightLayout, 0, ScreenUtils.dip2px(activity.context,52), 0, 0);
				activity.animateView(activity.bottomLayout, 0, 0, 0, ScreenUtils.dip2px(activity.context,100));
			}
			else
			{
				activity.setButtonsClickable(true);
				activity.setThemeViewVisibility(View.INVISIBLE);
				// These are the hide offsets reversed: each bar starts 52dp off screen (100dp for
				// the bottom panel) and ends at 0, its laid-out position.
				activity.animateView(activity.titleBar, 0, 0, -ScreenUtils.dip2px(activity.context,52), 0);
				activity.animateView(activity.leftLayout, -ScreenUtils.dip2px(activity.context,52), 0, 0, 0);
				activity.animateView(activity.rightLayout, ScreenUtils.dip2px(activity.context,52), 0, 0, 0);
				activity.animateView(activity.bottomLayout, 0, 0, ScreenUtils.dip2px(activity.context,100), 0);
			}

			// The flag is flipped after either branch, so it records the state the animations end
			// in.
			activity.barsVisible = !activity.barsVisible;
		}
	}
