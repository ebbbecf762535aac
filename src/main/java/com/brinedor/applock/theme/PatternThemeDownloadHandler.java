/*
 * Relays the events of one AsyncHttpClient theme download to a DownloadListener, and on success
 * unpacks the zip bytes through PatternThemeParser. Each handler is bound to the manager that
 * created it and to that one request. After the failure or success callback it removes the request
 * from the manager's list. Every listener call is skipped when the listener is null.
 */
package com.brinedor.applock.theme;

import android.util.Log;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PatternThemeDownloadHandler extends AsyncHttpResponseHandler {
	final PatternThemeDownloadManager manager;
	private final PatternThemeDownloadManager.DownloadListener listener;
	private final AppLockPatternThemeInfo themeInfo;
	private final AsyncHttpClient request;

	PatternThemeDownloadHandler(PatternThemeDownloadManager manager, PatternThemeDownloadManager.DownloadListener listener, AppLockPatternThemeInfo themeInfo, AsyncHttpClient request) {
		super();
		this.manager = manager;
		this.listener = listener;
		this.themeInfo = themeInfo;
		this.request = request;
	}

	@Override
	public void onStart() {
		Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManageronStart");
		if (listener != null) {
			listener.onStart(themeInfo);
		}
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		// Progress is a fraction of the total, e.g. 512 of 2048 bytes gives 0.25. The call is
		// skipped when the total is not positive, where float division would give Infinity or NaN.
		if ((listener != null) && (totalSize > 0)) {
			float progress = bytesWritten / (float) totalSize;
			if (listener != null) {
				Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManageronProgress:" + progress);
				listener.onProgress(themeInfo, progress);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManageronFailure");
		if (listener != null) {
			listener.onFailure(themeInfo);
		}

		manager.removeRequest(request);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.v("TOnlinePatternThemeDownloadManager", "TOnlinePatternThemeDownloadManageronSuccess");
		AppLockPatternThemeInfo themeinfo = null;
		// Null here means the bytes were null, saving or unpacking failed, or conf.json was
		// missing or unparsable. In each case the listener gets onFailure with the info the
		// download started with.
		themeinfo = PatternThemeParser.unzipThemeData(responseBody, themeInfo);
		if (themeinfo != null) {
			// The object passed to onSuccess is the one parsed from conf.json, not the one given
			// to download. Its fromType is forced to 0 whatever the file held.
			themeinfo.fromType = 0;
			if (listener != null) {
				listener.onSuccess(themeinfo);
			}
		} else {
			if (listener != null) {
				listener.onFailure(themeInfo);
			}
		}

		manager.removeRequest(request);
	}
}
