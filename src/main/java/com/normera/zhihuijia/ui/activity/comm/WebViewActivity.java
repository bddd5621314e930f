/*
 * Loads a page named by an Intent extra into a WebView, showing the base activity's loading view
 * while a page loads and its error layout when loading failed. An error is remembered in the
 * isError flag between the load callbacks. The retry button on the failure layout clears the flag
 * and loads the same url again.
 */
package com.normera.zhihuijia.ui.activity.comm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.StringUtils;

/**
 * Shows the page of the "url" extra in a WebView under the common header; the header shows the
 * page's title.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContact.View {

    @BindView(R.id.webview)
    WebView mWebView;
    private String url;
    /**
     * Set by onReceivedError and read in onPageFinished; only the retry button clears it.
     */
    boolean isError;

    @Override
    protected void initView() {
        // Placeholder title, kept until onReceivedTitle supplies the page's own title.
        setModuleTitle("加载中");
        // JavaScript and DOM storage are turned on so that pages relying on scripts or
        // localStorage work inside the app.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setModuleTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows opens in this same WebView; returning true tells
                // WebView the app has handled the link.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished is still called for a failed load, so the flag set in
                // onReceivedError decides between the error layout and hiding the loading view.
                if (isError) {
                    showErrorLayout();
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading is skipped unless StringUtils.isNotEmpty accepts the extra, which leaves the
        // page blank.
        url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected WebViewPresenter initPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onClickFailureResetButton(View view) {
        // Cleared before reloading, so the next onPageFinished hides the loading view unless this
        // attempt fails too.
        isError = false;
        hideErrorLayout();
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }
}
