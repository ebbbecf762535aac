/*
 * Bridges one HTTP download of a theme archive to a DownloadCallback. Start and progress events
 * are passed through, and a successful body is parsed into a ThemeInfo. On success or failure, the
 * request's client is then removed from the manager's list. The callback may be null; only parsing
 * and removal happen then.
 */
package com.brinedor.locker.theme;

import android.util.Log;

import com.brinedor.locker.theme.views.model.ThemeInfo;

import org.apache.http.Header;

class DownloadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final ThemeDownloadManager manager;
    private final ThemeInfo info;
    private final ThemeDownloadManager.DownloadCallback callback;
    private final com.loopj.android.http.AsyncHttpClient request;

    DownloadResponseHandler(ThemeDownloadManager manager, ThemeDownloadManager.DownloadCallback callback, ThemeInfo info, com.loopj.android.http.AsyncHttpClient request) {
        this.manager = manager;
        this.callback = callback;
        this.info = info;
        this.request = request;
    }

    @Override
    public void onStart() {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronStart");
        if(callback != null){
            callback.onStart(info);
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        if(callback == null){
            return;
        }
        // Progress is reported only when the total size is known. For example, 512 of 2048 bytes
        // gives 0.25, while a totalSize of 0 or less is skipped, which also avoids dividing by
        // zero.
        if(totalSize > 0){
            float progress = (float)bytesWritten / totalSize;
            if(callback != null){
                Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronProgress:" + progress);
                callback.onProgress(info, progress);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronFailure");
        if(callback != null){
            callback.onFailure(info);
        }
        manager.removeRequest(request);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.v("TOnlineThemeDownloadManager", "TOnlineThemeDownloadManageronSuccess");
        // A body that fails to parse counts as a failure and reports the original request info
        // instead of a result.
        ThemeInfo theme = ThemeParser.parseThemeBytes(responseBody, this.info);
        if(theme != null){
            // fromType 0 marks the result as downloaded rather than built-in, so thumbnails later
            // load from the theme folder.
            theme.fromType = 0;
            if(callback != null){
                callback.onFinish(theme);
            }
        }else{
            if(callback != null){
                callback.onFailure(this.info);
            }
        }
        // Removal comes after the callback, so the client is still listed while the callback runs.
        manager.removeRequest(request);
    }
}
