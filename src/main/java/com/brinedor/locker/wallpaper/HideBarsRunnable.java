/*
 * Slides the wallpaper viewer's bars off screen once, when WallpaperImageShowActivity posts it 600
 * ms after start. It acts only while barsVisible is still true, so if a tap has already hidden the
 * bars it does nothing.
 */
package com.brinedor.locker.wallpaper;

import com.brinedor.locker.Utils.ScreenUtils;

	class HideBarsRunnable implements Runnable
	{
		
		final WallpaperImageShowActivity activity;
		
		HideBarsRunnable(WallpaperImageShowActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void run()
		{
			if (activity.barsVisible)
			{
				activity.setButtonsClickable(false);
				// The title bar moves up 52dp, the side panels move outward 52dp and the bottom
				// panel moves down 100dp, all from their laid-out positions.
				activity.animateView(activity.titleBar, 0, 0, 0, -ScreenUtils.dip2px(activity.context,52));
				activity.animateView(activity.leftLayout, 0, -ScreenUtils.dip2px(activity.context,52), 0, 0);
				activity.animateView(activity.rightLayout, 0, ScreenUtils.dip2px(activity.context,52), 0, 0);
				activity.animateView(activity.bottomLayout, 0, 0, 0, ScreenUtils.dip2px(activity.context,100));
				activity.barsVisible = !activity.barsVisible;
			}
		}
	}
