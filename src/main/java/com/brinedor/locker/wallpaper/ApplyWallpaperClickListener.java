/*
 * Applies the current page's theme and also saves its image as the wallpaper. It finds the page's
 * image in the image loader's disk cache by URL and saves that file if it exists. It then stores
 * the theme id and type, broadcasts APPLY_THEME_ACTION, shows a success toast and logs a
 * "themeandwallpaper" event.
 */
package com.brinedor.locker.wallpaper;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ApplyWallpaperClickListener implements OnClickListener {
	final WallpaperThemeShowActivity activity;

	ApplyWallpaperClickListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onClick(View v) {
		// The cache key is the URL of imageUrls at the pager position, so imageUrls and themes
		// must be indexed the same way as the pages.
		File file = ImageLoader.getInstance().getDiskCache().get(
				activity.imageUrls.get(
						activity.viewPager.getCurrentItem()).getUrl());

		// If the image has not been cached yet, the wallpaper save is skipped, but the theme below
		// is still stored and broadcast.
		if (file != null && file.exists()) {
			activity.saveWallpaper(file);
		}

		PrefsHelper.put(PrefKeys.CURRENT_THEME_ID, activity.themes.get( activity.viewPager.getCurrentItem()).themeId);
		PrefsHelper.put(PrefKeys.CURRENT_THEME_TYPE, activity.themes.get( activity.viewPager.getCurrentItem()).themeType);

		Intent intent = new Intent(PrefKeys.APPLY_THEME_ACTION);

		PrivacyguardApplication.getAppContext().sendBroadcast(intent);
		Toast.makeText( activity.context, activity.getResources().getString(R.string.successful_application_theme), Toast.LENGTH_SHORT).show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("use_wallpapertheme_way", "themeandwallpaper");
		map.put("themeId", String.valueOf(PrefsHelper.get(PrefKeys.CURRENT_THEME_ID, 0)));

		FlurryAgent.logEvent("use_wallpapertheme", map);
	}
}
