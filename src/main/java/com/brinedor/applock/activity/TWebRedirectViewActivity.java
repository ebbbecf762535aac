package com.brinedor.applock.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.mobilesafe8.xiaoyaorou.R;

public class TWebRedirectViewActivity extends FullscreenActivity {

	private WebView webView;
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browse);
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.web_brower);

		webView.setBackgroundColor(Color.TRANSPARENT);// 设置背景色

		// Passing true also removes the cached files on disk, so each visit starts without stored
		// content.
		webView.clearCache(true);

		WebSettings settings = webView.getSettings();

		if (settings != null) {
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setUseWideViewPort(true);
			// 缩放至屏幕的大小
			settings.setLoadWithOverviewMode(true);
			settings.setAllowFileAccess(true);
			settings.setBuiltInZoomControls(false);// 是否可以缩放
			settings.setSupportZoom(false);// 是否可以缩放
		}

		webView.setWebViewClient(new RedirectWebClient());

		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("webUriString");
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	class RedirectWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.v("TWebViewActivity", "TWebViewActivity onPageStarted url:"
					+ url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load instead of letting it continue.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("TWebViewActivity",
					"TWebViewActivity shouldOverrideUrlLoading url:" + url);
			boolean flag = true;
			if (!TextUtils.isEmpty(url) & url.startsWith("market://")) {
				// When the com.android.vending package is installed the link goes through
				// ScreenUtils.openMarketUrl, otherwise through a generic VIEW intent; a failure in
				// either path is swallowed.
				if (ScreenUtils.isAppInstalled(TWebRedirectViewActivity.this,
						"com.android.vending")) {
					try {
						ScreenUtils.openMarketUrl(url, getApplicationContext());
					} catch (Exception e) {
					}
				} else {
					try {
						Intent i = new Intent("android.intent.action.VIEW",
								Uri.parse(url));
						startActivity(i);
					} catch (Exception e) {

					}
				}
				// The activity closes after any market link, whether or not another app opened it.
				finish();
			} else {
				flag = false;
			}
			return flag;
		}
	}

}
