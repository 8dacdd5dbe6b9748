/*
 * Shows a static info page in a WebView. initData reads a title and a sign from the launching
 * intent and builds the page address. It keeps followed links inside the WebView and moves a
 * progress bar until loading ends.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;

public class NormalWebViewActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    WebView mWebView;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private String title;
    private String sign;
    private String url;

    @Override
    public void initData() {

        title = getIntent().getStringExtra("title");
        sign = getIntent().getStringExtra("sign");

        // The title and back button are set only when a title was passed, so without one the bar
        // keeps its default look.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            setTextDrawable(tvLeft, R.mipmap.list_nav_back, view -> finish());
        }

        // The base address comes from the shop.web.url system property and falls back to the
        // default. The sign is URL-encoded so its characters can't break the query string.
        url = System.getProperty("shop.web.url", "http://api.webapp.example/") + "index.php?action=get_static_info&sign=" + Uri.encode(sign);
        // set WebView content
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                view.loadUrl(s);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }

    }

    /**
     * Nothing is reloaded when the screen resumes.
     */
    @Override
    public void refreshOnResume() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_webview;
    }
}
