/*
 * Shows a pattern theme download's progress on the theme details screen. While the download runs,
 * the button reads downloading and a 0 to 100 progress bar fills. On success the theme is saved, a
 * downloaded broadcast carries its id, and the button switches to its use state. Both success and
 * failure hide the bar.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.theme.PatternThemeDownloadManager;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.mobilesafe8.xiaoyaorou.R;

class PatternThemeDownloadListener implements PatternThemeDownloadManager.DownloadListener{
	
	final AppLockThemeDetailsActivity activity;
	
	
	PatternThemeDownloadListener(AppLockThemeDetailsActivity activity){
		this.activity = activity;
	}
	
	
	

	@Override
	public void onStart(AppLockPatternThemeInfo info) {
		
		activity.down_or_use.setText(R.string.downloading);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0.0F);
		activity.progressBar.setMax(100.0F);
	}

	@Override
	public void onProgress(AppLockPatternThemeInfo info, float progress) {
		// Progress comes in as a fraction scaled to the bar's maximum of 100, so 0.6 shows as 60.
		activity.progressBar.setProgress(progress*100);
	}

	@Override
	public void onSuccess(AppLockPatternThemeInfo info) {
		LogUtils.warn( "AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished");
		
		// A null info on success is handled like a failure: nothing is saved and the button
		// returns to download.
		if (info != null) {
			
			AppLockThemeManager.getInstance().savePatternTheme(info);
			
			Intent intent = new Intent();
			// The theme id is carried in the "downloadThemeId" extra of the downloaded action.
			intent.putExtra("downloadThemeId", info.themeId);
			intent.setAction(PrefKeys.THEME_DOWNLOADED_ACTION);
			activity.sendBroadcast(intent);
			
			activity.down_or_use.setText(activity.getResources().getString(R.string.use_it));
			activity.showUseState();
			
		}else{
			LogUtils.warn( "AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished getComposeInfo is null");
			activity.down_or_use.setText(R.string.download);
		}
		
		activity.progressBar.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void onFailure(AppLockPatternThemeInfo info) {
		
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.down_or_use.setText(R.string.download);
	}

}
