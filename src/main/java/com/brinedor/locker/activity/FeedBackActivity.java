package com.brinedor.locker.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brinedor.comlib.TCommUtil;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Feedback page: shows the feedback form whose address comes in the extra "webUriString". Without a network it says so and goes back.
 */
public class FeedBackActivity extends FullscreenActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.btn_back).setOnClickListener(new FeedBackBackClickListener(this));

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits a desktop-width page to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new FeedBackSslErrorClient(this));

        String url = getIntent().getStringExtra("webUriString");
        // Without an address the screen closes at once and nothing loads.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (!TCommUtil.checkNetWorkConnection(this)) {
            // The dialog can't be cancelled, so the user has to press OK, and its listener decides
            // what follows.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.feedback_no_network)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new FeedBackDialogClickListener(this))
                    .show();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first. Only from the first page does it leave, with
        // a fade out.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
