/*
 * Applies only the lock theme shown on the activity's current pager page. It stores that theme's
 * id and type in preferences, broadcasts APPLY_THEME_ACTION through the application context, shows
 * a success toast, and logs a use_wallpapertheme event tagged "only theme" with the stored theme
 * id.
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

import java.util.HashMap;
import java.util.Map;

class ApplyThemeClickListener implements OnClickListener {

	final WallpaperThemeShowActivity activity;

	ApplyThemeClickListener(WallpaperThemeShowActivity theShowActivity) {
		this.activity = theShowActivity;
	}

	@Override
	public void onClick(View v) {
		// Both keys are read from themes at the pager's current index, so themes must hold an
		// entry for every page.
		PrefsHelper.put(PrefKeys.CURRENT_THEME_ID, activity.themes.get( activity.viewPager.getCurrentItem()).themeId);
		PrefsHelper.put(PrefKeys.CURRENT_THEME_TYPE, activity.themes.get( activity.viewPager.getCurrentItem()).themeType);

		Intent intent = new Intent(PrefKeys.APPLY_THEME_ACTION);

		PrivacyguardApplication.getAppContext().sendBroadcast(intent);
		Toast.makeText( activity.context, activity.getResources().getString(R.string.successful_application_theme), Toast.LENGTH_SHORT).show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("use_wallpapertheme_way", "only theme");
		// The id is read back from preferences, with 0 only if the key is absent, so the event
		// carries the value just written.
		map.put("themeId", String.valueOf(PrefsHelper.get(PrefKeys.CURRENT_THEME_ID, 0)));

		FlurryAgent.logEvent("use_wallpapertheme", map);
	}
}
