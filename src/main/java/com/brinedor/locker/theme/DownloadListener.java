/*
 * Receives download events for the theme shown in ThemeDetailsActivity and drives that screen. A
 * progress dialog opens on start. When the result is a parsed theme that can be composed, the
 * theme is registered, the use button is relabelled, the download is broadcast and the photo
 * selector opens. Failure and every finish path close the dialog.
 */
package com.brinedor.locker.theme;

import android.content.Intent;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

class DownloadListener implements ThemeDownloadManager.DownloadCallback {
    final ThemeDetailsActivity activity;

    DownloadListener(ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(ThemeInfo info) {
        activity.showProgress(this.activity.getResources().getString(R.string.download_please_later));
    }

    @Override
    public void onProgress(ThemeInfo info, float progress) {

    }

    @Override
    public void onFinish(ThemeInfo info) {
        Log.v("ThemeDetailsActivity", "ThemeDetailsActivity downloadFinished");
        // Only a non-null theme of themeType 0 with compose info is registered; any other result
        // just reaches hideProgress below.
        if (info != null){
            if(info.themeType == 0){
                if (info.getComposeInfo() != null){
                    Log.v("ThemeDetailsActivity", "ThemeDetailsActivity downloadFinished getComposeInfo is not  null");
                    ThemeManager.getInstance().addOrUpdateTheme(info);
                    activity.useButton.setText(activity.getResources().getString(R.string.make));
                    // The broadcast carries the theme id and is sent after addOrUpdateTheme, so
                    // the manager already holds the theme when the broadcast goes out.
                    Intent intent = new Intent(PrefKeys.ACTION_THEME_DOWNLOADED);
                    intent.putExtra(PrefKeys.EXTRA_THEME_ID, info.themeId);
                    activity.sendBroadcast(intent);
                    activity.openComposeSelector();
                }
            }
        }else{
            Log.v("ThemeDetailsActivity", "ThemeDetailsActivity downloadFinished getComposeInfo is null");
        }

        activity.hideProgress();
    }


    @Override
    public void onFailure(ThemeInfo info) {
        Log.v("ThemeDetailsActivity", "ThemeDetailsActivity downloadFailed");
        activity.hideProgress();
    }
}
