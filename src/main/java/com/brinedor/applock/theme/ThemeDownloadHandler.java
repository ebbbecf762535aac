/*
 * Receives the HTTP callbacks for one theme download and relays them to the listener, turning byte
 * counts into a fraction and the response body into a parsed theme. Success and failure both end
 * by removing the request from the downloader's tracking list, so finished clients are not held or
 * cancelled later.
 */
package com.brinedor.applock.theme;

import android.util.Log;

import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ThemeDownloadHandler extends AsyncHttpResponseHandler {
    private final OnlineThemeDownloader.DownloadListener listener;
    final OnlineThemeDownloader manager;
    private final AsyncHttpClient request;
    private final AppLockNumThemeInfo themeInfo;

    ThemeDownloadHandler(OnlineThemeDownloader manager, OnlineThemeDownloader.DownloadListener listener, AppLockNumThemeInfo themeInfo, AsyncHttpClient request) {
        this.manager = manager;
        this.listener = listener;
        this.themeInfo = themeInfo;
        this.request = request;
    }

    // Download started
    @Override
    public void onStart() {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronStart");
        if (this.listener != null) {
            this.listener.onDownloadStart(this.themeInfo);
        }
    }

    // Download progress
    @Override
    public void onProgress(int current, int total) {
        // A total of zero or less means the length is unknown, so no progress is reported and no
        // division by zero happens; e.g. 512 of 2048 bytes gives 0.25.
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
    public void onFailure(int status, Header[] headers, byte[] bytes, Throwable throwable) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronFailure");
        if (this.listener != null) {
            this.listener.onDownloadFailure(this.themeInfo);
        }
        this.manager.removeRequest(this.request);
    }

    // Download finished; unpack and parse the theme
    @Override
    public void onSuccess(int status, Header[] headers, byte[] response) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronSuccess");
        // The zip is unpacked and conf.json parsed; a null result, from missing data or a failed
        // extract or parse, is reported as a failure with the original theme info.
        AppLockNumThemeInfo theme = ThemeInfoParser.loadThemeFromZip(response, this.themeInfo);
        if (theme != null) {
            // fromType is reset to 0 whatever conf.json holds.
            theme.fromType = 0;
            if (this.listener != null) {
                this.listener.onDownloadSuccess(theme);
            }
        } else if (this.listener != null) {
            this.listener.onDownloadFailure(this.themeInfo);
        }
        this.manager.removeRequest(this.request);
    }
}
