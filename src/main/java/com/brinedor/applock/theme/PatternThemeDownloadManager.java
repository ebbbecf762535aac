/*
 * Starts pattern-theme zip downloads, one AsyncHttpClient per call. Each client stays in a shared
 * list until its PatternThemeDownloadHandler calls removeRequest after failure or success.
 */
package com.brinedor.applock.theme;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class PatternThemeDownloadManager {
	private static PatternThemeDownloadManager instance = null;

	/**
	 * Created by the first download that has a URL; null until then, which removeRequest
	 * tolerates.
	 */
	private ArrayList<AsyncHttpClient> requests;

	/**
	 * Creates the single instance lazily, taking the class lock only while it is still null.
	 */
	public static PatternThemeDownloadManager getInstance() {
		if (instance == null) {
			synchronized (PatternThemeDownloadManager.class) {
				if (instance == null) {
					instance = new PatternThemeDownloadManager();
				}
			}
		}
		return instance;
	}

	private PatternThemeDownloadManager() {
	}

	final void removeRequest(AsyncHttpClient httpRequest) {
		if ((httpRequest != null) && (requests != null) && (requests.size() > 0)) {
			if (requests.contains(httpRequest)) {
				requests.remove(httpRequest);
			}
		}
	}

	public void download(AppLockPatternThemeInfo info, DownloadListener listener) {
		String url = info.zipUrl;
		// With a null or empty zipUrl, nothing is requested and no listener method is called.
		if ((url != null) && (url.length() != 0)) {
			AsyncHttpClient httpRequest = new AsyncHttpClient();

			if (requests == null) {
				requests = new ArrayList<AsyncHttpClient>(3);
			}
			// The client is listed before get is issued, so it is already present when its handler
			// later removes it.
			requests.add(httpRequest);

			PatternThemeDownloadHandler httpHandle = new PatternThemeDownloadHandler(this, listener, info, httpRequest);
			httpRequest.get(url, httpHandle);
		}
	}

	public static interface DownloadListener {
		public void onStart(AppLockPatternThemeInfo themeinfo);

		public void onProgress(AppLockPatternThemeInfo themeinfo, float progress);

		public void onSuccess(AppLockPatternThemeInfo themeinfo);

		public void onFailure(AppLockPatternThemeInfo themeinfo);
	}

}
