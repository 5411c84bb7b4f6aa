/*
 * Loads the URL from the "url" extra in a WebView with JavaScript and DOM storage on, keeps link
 * navigation inside the view, and passes each page title to the title bar. The back key steps
 * through the WebView history before leaving the screen, and the WebView is destroyed together
 * with the activity.
 */
package com.telnelia.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.telnelia.baseapp.R;

/**
 * Shows the page of the "url" extra (banner link, article, video link) in a WebView; the title
 * bar takes the page's title and back steps through the page history first.
 */
public class EasyWebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int bindLayout() {
        return R.layout.easy_web_activity;
    }

    @Override
    public void initData() {
        initBackTitleBar("");
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself instead of handing it to
                // another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                initBackTitleCenterBar(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a URL the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mWebView is null before initData runs and after onDestroy, so the check falls back to
        // the normal key handling then.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
