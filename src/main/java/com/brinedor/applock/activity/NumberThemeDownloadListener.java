/*
 * Shows a number theme download's progress on the theme details screen. While the download runs,
 * the button reads downloading and a 0 to 100 progress bar fills. On success the theme is saved, a
 * downloaded broadcast carries its id, and the button switches to its use state. Both success and
 * failure hide the bar.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.theme.OnlineThemeDownloader;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.mobilesafe8.xiaoyaorou.R;

class NumberThemeDownloadListener implements OnlineThemeDownloader.DownloadListener {

	final AppLockThemeDetailsActivity activity;
	
	
	NumberThemeDownloadListener(AppLockThemeDetailsActivity activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onDownloadStart(AppLockNumThemeInfo info) {
		
		activity.down_or_use.setText(R.string.downloading);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0.0F);
		activity.progressBar.setMax(100.0F);
		
	}

	@Override
	public void onDownloadProgress(AppLockNumThemeInfo info, float progress) {

		// Progress arrives as a fraction and is scaled to the bar's maximum of 100, so 0.35 shows
		// as 35.
		activity.progressBar.setProgress(progress*100);
		
	}

	@Override
	public void onDownloadSuccess(AppLockNumThemeInfo info) {
		LogUtils.warn( "AppLockThemeDetailsActivity", "AppLockThemeDetailsActivity downloadFinished");
		
		// A null info on success is handled like a failure: nothing is saved and the button
		// returns to download.
		if (info != null) {
			
			AppLockThemeManager.getInstance().saveNumTheme(info);
			
			Intent intent = new Intent();
			// The theme id travels in the "downloadThemeId" extra of the downloaded action.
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
	public void onDownloadFailure(AppLockNumThemeInfo info) {

		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.down_or_use.setText(R.string.download);
		
	}

}
