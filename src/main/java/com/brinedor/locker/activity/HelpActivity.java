package com.brinedor.locker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Help page: shows the locker's help, or the page named by the extra "webUriString".
 */
public class HelpActivity extends FullscreenActivity {

    /**
     * Bundled page shown when the intent carries no usable "webUriString".
     */
    static final String HELP_PAGE = "file:///android_asset/help/help.html";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.btn_back).setOnClickListener(new HelpBackClickListener(this));

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript stays on because any URL passed in the extra is loaded with these same
        // settings.
        settings.setJavaScriptEnabled(true);
        // Together with overview mode, the page keeps its own layout width and starts zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new HelpSslErrorClient(this));

        String url = getIntent().getStringExtra("webUriString");
        // A missing or empty extra falls back to the bundled help page.
        webView.loadUrl(TextUtils.isEmpty(url) ? HELP_PAGE : url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the screen closes only once there is none.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
        // Reverses the fade-in used when screens are opened from the main page.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
