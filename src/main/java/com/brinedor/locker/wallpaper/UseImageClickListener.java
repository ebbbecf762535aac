/*
 * Applies the wallpaper on the current preview page. A theme must be selected first, and otherwise
 * a toast asks the user to choose one. With a theme, a disk-cached copy is applied at once, or the
 * image is downloaded with the USE_IMAGE action so that ImageLoadingCallback applies it when it
 * arrives. The Flurry usage event is logged only in the theme branch.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.theme.ThemeManager;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;

class UseImageClickListener implements View.OnClickListener {
	final WallpaperImageShowActivity activity;

	UseImageClickListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if ( ThemeManager.getInstance().getCurrentTheme() == null ) {
			Toast.makeText(activity.context, activity.getResources().getString(R.string.choose_a_theme), Toast.LENGTH_SHORT).show();
		}else {
			File imageLocal = ImageLoader.getInstance().getDiskCache()
					.get(activity.imageUrls.get(activity.viewPager.getCurrentItem()).getUrl());

            // A null or deleted cache file falls through to a fresh download.
            if (imageLocal != null && imageLocal.exists()) {
                activity.applyWallpaper(imageLocal);
            } else {
            	activity.downloadWallpaper(activity.imageUrls.get(activity.viewPager.getCurrentItem()).getUrl(), "USE_IMAGE");
            }

            // 事件点击
            HashMap<String, String> flurryParams = new HashMap<String, String>();
            flurryParams.put("useway", "wallpaper_直接使用");
            FlurryAgent.logEvent("usewallpaperway_壁纸使用方式", flurryParams);
		}
	}
}
