/*
 * Finishes a compose on the UI thread after SaveBitmapTask has written the file. It dismisses the
 * progress dialog, broadcasts the wallpaper path, returns SavePhoto true to the caller and
 * finishes the compose screen. It then stores the fragment's current theme id and type as the
 * active theme and broadcasts the change. It shows a success toast if the fragment is still
 * attached, logs an analytics event with the theme id, and hands the wallpaper path to
 * WallpaperManager.
 */
package com.brinedor.locker.obrora.activity;

import android.content.Intent;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.wallpaper.WallpaperManager;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.HashMap;

class ComposeFinishedTask implements Runnable {
    ComposeFinishedTask(SaveBitmapTask savebitmaptask) {
        this.task = savebitmaptask;
    }

    final SaveBitmapTask task;

    public void run() {
        this.task.fragment.composeActivity.dismissProgressDialog();
        Intent intent = new Intent("AlbumsComposeFinished");
        // SaveBitmapTask sets wallpaperPath just before it posts this task.
        intent.putExtra("AlbumsComposeBitmap", this.task.fragment.wallpaperPath);
        PrivacyguardApplication.appContext.sendBroadcast(intent);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("SavePhoto", true);
        // This result lets AlbumsPhotoSelectorActivity close too, when it is still waiting on
        // request 3000.
        this.task.fragment.composeActivity.setResult(AlbumsComposeActivity.RESULT_OK, resultIntent);
        this.task.fragment.composeActivity.finish();
        // overridePendingTransition must follow finish for the fade to apply to this close.
        this.task.fragment.composeActivity.overridePendingTransition(R.anim.activity_fade_out, 0);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_ID, this.task.fragment.currentTheme.themeId);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_TYPE, this.task.fragment.currentTheme.themeType);
        Intent themeChangedIntent = new Intent(PrefKeys.ACTION_THEME_CHANGED);
        PrivacyguardApplication.getAppContext().sendBroadcast(themeChangedIntent);

        // getResources needs an attached fragment, hence the isAdded check; the toast uses the
        // application context, so it outlives the finishing activity.
        if (this.task.fragment.isAdded())
            Toast.makeText(PrivacyguardApplication.getAppContext(),
                    this.task.fragment.getResources().getString(R.string.successful_application_theme),
                    Toast.LENGTH_SHORT).show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("themeid",
                String.format("%d", this.task.fragment.currentTheme.themeId));
        FlurryAgent.logEvent("ApplyTheme_使用主题", params);

        WallpaperManager.postDelayedTask(this.task.fragment.wallpaperPath, 28);
    }
}
