/*
 * WebView client for FeedBackActivity that cancels the load on every SSL error, so a page with a
 * certificate problem is not shown. Other callbacks keep the WebViewClient defaults.
 */
package com.brinedor.locker.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedBackSslErrorClient extends WebViewClient {
    final FeedBackActivity activity;

    FeedBackSslErrorClient(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
