package com.brinedor.applock.theme;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.loopj.android.http.b_2;

import java.util.ArrayList;

public class PatternThemeDownloadManager {
	private static PatternThemeDownloadManager instance = null;

	private ArrayList<b_2> requests;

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

	final void removeRequest(b_2 httpRequest) {
		if ((httpRequest != null) && (requests != null) && (requests.size() > 0)) {
			if (requests.contains(httpRequest)) {
				requests.remove(httpRequest);
			}
		}
	}

	public void download(AppLockPatternThemeInfo info, DownloadListener listener) {
		String url = info.zipUrl;
		if ((url != null) && (url.length() != 0)) {
			b_2 httpRequest = new b_2();

			if (requests == null) {
				requests = new ArrayList<b_2>(3);
			}
			requests.add(httpRequest);

			PatternThemeDownloadHandler httpHandle = new PatternThemeDownloadHandler(this, listener, info, httpRequest);
			httpRequest.a(url, httpHandle);
		}
	}

	public static interface DownloadListener {
		public void onStart(AppLockPatternThemeInfo themeinfo);

		public void onProgress(AppLockPatternThemeInfo themeinfo, float progress);

		public void onSuccess(AppLockPatternThemeInfo themeinfo);

		public void onFailure(AppLockPatternThemeInfo themeinfo);
	}

}
