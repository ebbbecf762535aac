/*
 * WebView client for HelpActivity that calls cancel() on each SSL error, aborting the load instead
 * of going ahead. Every other callback uses the WebViewClient defaults.
 */
package com.brinedor.locker.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpSslErrorClient extends WebViewClient {
    final HelpActivity activity;

    HelpSslErrorClient(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
