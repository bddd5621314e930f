/*
 * Shows a benefit detail screen: a web page whose address comes from the launching Intent, plus a
 * bottom bar with a tip and an action button driven by a server status. Once the page finishes
 * loading without error and an id was passed, the presenter fetches that status and hands it back
 * through showEquityInfo, which keeps it in statusInfo. The button's action depends on that stored
 * goType, so the button does nothing until a status has arrived. The isError flag is shared
 * between the web client callbacks and the retry button, which clears it and reloads the page.
 */
package com.normera.zhihuijia.ui.activity.comm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.EquityStatusEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.ui.activity.bind.ClassVipPayActivity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

public class EquityDetailActivity extends BaseActivity<EquityDetailPresenter> implements EquityDetailContact.View {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.bLayout)
    View bLayout;
    @BindView(R.id.msgTv)
    TextView msgTv;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    /**
     * Address of the page, read from the "url" Intent extra and loaded again by the retry button.
     */
    private String url;
    /**
     * Benefit id from the "id" extra; when it is empty no status is ever requested, so
     * showEquityInfo is never called.
     */
    private String id;
    /**
     * Set by onReceivedError and cleared only by onClickFailureResetButton, so after one failure
     * every later page finish shows the error layout until the user retries.
     */
    boolean isError;
    /**
     * Last status from the server; null until the first status response, which keeps doSubmitClick
     * inert and makes getIssueId return null.
     */
    EquityStatusEntity statusInfo;

    @Override
    protected void initView() {
        // Placeholder title until the page reports its own through onReceivedTitle.
        setModuleTitle("加载中");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        // Pages are always fetched from the network rather than from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebViewClient(new GenericWebViewClient());
        // Applied only above LOLLIPOP; compatibility mode lets an https page load some http
        // subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mWebView is used right below, so this relies on the views being bound during
        // super.onCreate.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            id = intent.getStringExtra("id");
            // With no url nothing loads, so no page-finish callback fires and no status is
            // requested.
            if (StringUtils.isNotEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
        // Paired with onPageEnd in onDestroy under the same page name.
        JAnalyticsInterface.onPageStart(this, "权益详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "权益详情");
    }

    @Override
    protected EquityDetailPresenter initPresenter() {
        return new EquityDetailPresenter(this);
    }

    /**
     * Keeps every link inside this WebView and ties the loading indicator, error layout and status
     * request to page load events.
     */
    private class GenericWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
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
            // The error layout is shown once loading ends, not at the moment the error is
            // reported.
            if (isError) {
                showErrorLayout();
            } else {
                hideLoading();
                // Each successful page finish, including links followed inside the page, requests
                // the status again when an id is present.
                if (StringUtils.isNotEmpty(id)) {
                    mPresenter.requestEquityStatus();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
        }
    }

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setModuleTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHouseId() {
        // Reads the house saved under "loc_house"; null when none is saved, and that null is
        // passed on to both requests.
        HouseEntity houseEntity = (HouseEntity) SPUtils.getObjFromSp(mContext, "loc_house");
        if (houseEntity != null) {
            return houseEntity.getHouseId();
        }
        return null;
    }

    @Override
    public String getIssueId() {
        // The issue id comes from the last status response, so a coupon claim needs a status
        // first.
        if (statusInfo != null) {
            return statusInfo.getIssueId();
        }
        return null;
    }

    @Override
    public void showEquityInfo(EquityStatusEntity data) {
        statusInfo = data;
        // Empty tips or button text leave whatever the views already show.
        if (StringUtils.isNotEmpty(data.getTips())) {
            msgTv.setText(data.getTips());
        }
        if (StringUtils.isNotEmpty(data.getBtnMsg())) {
            submitBtn.setText(data.getBtnMsg());
        }
        // goType "-2": no action button is shown
        if ("-2".equals(data.getGoType())) {
            bLayout.setVisibility(View.GONE);
        } else {
            // msgTv is made visible only here; for goType "-2" the whole bar is hidden instead.
            msgTv.setVisibility(View.VISIBLE);
            bLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCouponSuccess() {
        // The status is fetched again so the tip, button and goType reflect the claimed coupon;
        // the toast shows at once, before that response arrives.
        if (StringUtils.isNotEmpty(id)) {
            mPresenter.requestEquityStatus();
        }
        showtToast("权益领取成功，请在“我的”—“我的卡券”中查看使用");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_detail;
    }

    @Override
    protected void onClickFailureResetButton(View view) {
        // Cleared before reloading so the next onPageFinished can take the success branch.
        isError = false;
        hideErrorLayout();
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick({R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                doSubmitClick();
                break;
            default:
                break;
        }
    }

    // goType "0" opens the VIP payment page, "1" claims the coupon; "-1" and "-2" do nothing
    private void doSubmitClick() {
        // Example: a status with goType "1" calls requestGetCoupon, which sends statusInfo's issue
        // id, and success then re-requests the status; goType values other than the four listed
        // also fall through with no action.
        if (statusInfo != null && !"-1".equals(statusInfo.getGoType()) && !"-2".equals(statusInfo.getGoType())) {
            if ("0".equals(statusInfo.getGoType())) {
                GoActivityUtils.startActivityKillCurrent(mContext, ClassVipPayActivity.class);
            } else if ("1".equals(statusInfo.getGoType())) {
                mPresenter.requestGetCoupon();
            }
        }
    }
}
