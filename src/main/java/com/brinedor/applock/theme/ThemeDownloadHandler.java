package com.brinedor.applock.theme;

import android.util.Log;

import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.loopj.android.http.b_2;
import com.loopj.android.http.g;

import org.apache.http.Header;

class ThemeDownloadHandler extends g {
    private final OnlineThemeDownloader.DownloadListener listener;
    final OnlineThemeDownloader manager;
    private final b_2 request;
    private final AppLockNumThemeInfo themeInfo;

    ThemeDownloadHandler(OnlineThemeDownloader manager, OnlineThemeDownloader.DownloadListener listener, AppLockNumThemeInfo themeInfo, b_2 request) {
        this.manager = manager;
        this.listener = listener;
        this.themeInfo = themeInfo;
        this.request = request;
    }

    // Download started
    @Override
    public void a() {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronStart");
        if (this.listener != null) {
            this.listener.onDownloadStart(this.themeInfo);
        }
    }

    // Download progress
    @Override
    public void a(int current, int total) {
        if (this.listener != null && total > 0) {
            float progress = ((float) current) / ((float) total);
            if (this.listener != null) {
                Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronProgress:" + progress);
                this.listener.onDownloadProgress(this.themeInfo, progress);
            }
        }
    }

    // Download failed
    @Override
    public void a(int status, Header[] headers, byte[] bytes, Throwable throwable) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronFailure");
        if (this.listener != null) {
            this.listener.onDownloadFailure(this.themeInfo);
        }
        this.manager.removeRequest(this.request);
    }

    // Download finished; unpack and parse the theme
    @Override
    public void a(int status, Header[] headers, byte[] response) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronSuccess");
        AppLockNumThemeInfo theme = ThemeInfoParser.loadThemeFromZip(response, this.themeInfo);
        if (theme != null) {
            theme.fromType = 0;
            if (this.listener != null) {
                this.listener.onDownloadSuccess(theme);
            }
        } else if (this.listener != null) {
            this.listener.onDownloadFailure(null);
        }
        this.manager.removeRequest(this.request);
    }
}
