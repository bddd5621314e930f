/*
 * Base for the app's activities: it wraps each subclass layout in the shared activity_base frame,
 * which holds a replaceable title bar, a content area, and loading, error and empty overlays.
 * onCreate sets up the status bar, registers with AppManager, builds the frame, then calls
 * initPresenter, initView and initListener in that order, so those hooks can rely on bound views.
 * Clicks on the back, retry and right-side title controls all reach the final onClick, which
 * forwards them to overridable hooks. Two lazily built progress dialogs give blocking feedback and
 * are dismissed in onDestroy.
 */
package com.normera.zhihuijia.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.utils.AppManager;
import com.normera.zhihuijia.utils.DialogUtils;
import com.normera.zhihuijia.view.progress.ProgressBarLayout;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView,View.OnClickListener {

    /**
     * Set by whichever setContentView overload ran last; onDestroy unbinds it.
     */
    Unbinder unbinder;
    /**
     * Created by initPresenter after the layout is inflated and bound, and before initView runs.
     */
    protected P mPresenter;

    /**
     * The activity itself, assigned before any subclass hook is called.
     */
    protected Context mContext;

    private TextView mResetButton; //点击重试按钮
    private ProgressBarLayout mLoadingBar; //加载滚动条
    private RelativeLayout errorLayout; //加载失败布局
    private RelativeLayout emptyLayout; //无内容布局

    private RelativeLayout mRelLayoutBase;
    private RelativeLayout relTitleBar;
    private FrameLayout mFraLayoutHeadView;
    private FrameLayout mFraLayoutContent;

    private TextView moduleTextView; //标题
    private TextView mBackTv; //回退
    private TextView mRightTv; //标题右侧文字
    private ImageView mRightImg; //标题右侧图片


    private TextView tvEmtyHit; //提示文字
    private ImageView imgEmpty; //无内容图片

    /**
     * Both dialogs are built on first use. This one passes false as the last createProgressDiaolg
     * argument and the other passes true; each is shown and hidden on its own.
     */
    private Dialog mProgressDialog; //加载进度框
    private Dialog mProgressDialogCancle; //加载进度框


    /**
     * Read only when the int setContentView runs inside onCreate, so a subclass must call
     * setHeadView before super.onCreate for a custom header to be used.
     */
    private int titlebarResId = R.layout.layout_comm_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // White status bar with dark icons; fitsSystemWindows keeps the content below the status
        // bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        // Paired with finishActivity in onDestroy, so the manager holds this activity only while
        // it is alive.
        AppManager.getAppManager().addActivity(this);

        mContext=this;
        // Goes to the int overload below, which places the subclass layout inside fraLayoutContent
        // instead of using it as the window content.
        setContentView(getLayoutId());

        // The presenter exists before initView and initListener, so both may use mPresenter.
        mPresenter=initPresenter();
        initView();
        initListener();
    }

    @Override
    public void setContentView(final int layoutResID) {
        // activity_base becomes the window content; layoutResID is only inflated as a child of the
        // content frame further down.
        super.setContentView(R.layout.activity_base);

        mRelLayoutBase = findViewById(R.id.relLayoutBase);
        mFraLayoutContent = findViewById(R.id.fraLayoutContent);
        mFraLayoutHeadView = findViewById(R.id.fraLayoutHeadView);
        // Whichever header layout is used must contain mBackTv, mRightTv and mTitleRightIv,
        // because listeners are attached to them below without null checks.
        LayoutInflater.from(this).inflate(titlebarResId, mFraLayoutHeadView,true);//头部
        LayoutInflater.from(this).inflate(layoutResID, mFraLayoutContent,true);//主体部分

        mLoadingBar = findViewById(R.id.load_bar_layout);
        errorLayout = findViewById(R.id.errorLayout);
        emptyLayout = findViewById(R.id.emptyLayout);

        mResetButton = findViewById(R.id.reset_button);
        mResetButton.setOnClickListener(this);


        mBackTv=findViewById(R.id.mBackTv);
        mRightTv=findViewById(R.id.mRightTv);
        mRightImg=findViewById(R.id.mTitleRightIv);
        mRightTv.setOnClickListener(this);
        mRightImg.setOnClickListener(this);


        mBackTv.setOnClickListener(this);

        // Binding runs after both header and body are inflated, so ButterKnife can resolve views
        // from either.
        unbinder=ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The View overloads skip the base frame, so none of the overlay or title fields are set
        // and only binding happens.
        super.setContentView(view, params);
        unbinder=ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder=ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
        // Shown over an opaque main_bg background.
        showLoadingBar(false);
    }

    @Override
    public void hideLoading() {
        // Going through showLoadingBar(true) leaves the bar's background transparent before hide()
        // is called.
        showLoadingBar(true);
        mLoadingBar.hide();
    }

    @Override
    public void showtToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing would outlive its window.
        if (mProgressDialog != null) mProgressDialog.dismiss();
        if (mProgressDialogCancle != null) mProgressDialogCancle.dismiss();
        // Dialogs are dismissed before views are unbound, and the activity is removed from
        // AppManager last.
        unbinder.unbind();
        AppManager.getAppManager().finishActivity(this);
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract  void initListener();

    /**
     * 自定义头部
     */
    public void setHeadView(int headViewId) {
        titlebarResId=headViewId;
    }

    public void hideHeadView() {
        mFraLayoutHeadView.setVisibility(View.GONE);
    }

    public void showHeadView() {
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
    }

    public View getHeadView() {
        return mFraLayoutHeadView;
    }

    /**
     * 显示加载滚动条
     * @param isTransparent 是否全透明，true全透背景 false主背景色
     */
    public void showLoadingBar(boolean isTransparent){
        // Takes a colour resource for the opaque case; for example, true gives a fully transparent
        // overlay.
        mLoadingBar.setBackgroundColor(isTransparent?Color.TRANSPARENT:getResources().getColor(R.color.main_bg));
        mLoadingBar.show();
    }

    /**
     * 显示加载失败布局
     */
    public void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载失败布局
     */
    public void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示无数据布局(文字提示)
     */
    public void showEmptyLayout(String hit){
        emptyLayout.setVisibility(View.VISIBLE);
        // The hint view is looked up on first use and cached for later calls.
        if(tvEmtyHit==null)
        tvEmtyHit=findViewById(R.id.tvEmtyHit);
        tvEmtyHit.setText(hit);
    }

    /**
     * 显示无数据布局(图片和文字提示)
     */
    public void showEmptyLayout(String hit,int empyImgResId){
        emptyLayout.setVisibility(View.VISIBLE);
        if(tvEmtyHit==null)
        tvEmtyHit=findViewById(R.id.tvEmtyHit);
        if(imgEmpty==null)
        imgEmpty = findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(empyImgResId);
        tvEmtyHit.setText(hit);
    }

    /**
     * 隐藏无数据布局
     */
    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    public RelativeLayout getErrorLayout() {
        return errorLayout;
    }

    public void showLoadingDialogCancle() {
        // Built once; calling again while it is showing does nothing.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if (!mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.show();
        }
    }

    public void hideLoadingDialogCancle() {
        // A hide before any show still builds the dialog, which is not showing, so nothing is
        // dismissed.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if (mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void setTitleBarBackgroundColor(int backgroundColor){
        // header_layout has to exist in the current header layout.
        if(relTitleBar==null)
            relTitleBar = findViewById(R.id.header_layout);
        // Expects a colour resource id such as R.color.white, resolved through getColor, not a raw
        // ARGB value.
        relTitleBar.setBackgroundColor(getResources().getColor(backgroundColor));
    }

    protected void setModuleTitleColor(int titleColor){
        if(moduleTextView==null)
            moduleTextView = findViewById(R.id.mTitleTv);
        moduleTextView.setTextColor(getResources().getColor(titleColor));
    }

    protected void setModuleTitle(String title) {
        if(moduleTextView==null)
            moduleTextView = findViewById(R.id.mTitleTv);
        // Made visible on every call, so a title can be set on a hidden title view.
        moduleTextView.setVisibility(View.VISIBLE);
        moduleTextView.setText(title);
    }

    protected void setRightTitle(String titles) {
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(titles);
    }

    protected void setRightImg(int imgId) {
        mRightImg.setVisibility(View.VISIBLE);
        mRightImg.setImageResource(imgId);
    }


    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackTv: //回退
                onClickBackButton(view);
                break;
            case R.id.reset_button: //重试
                onClickFailureResetButton(view);
                break;
            case R.id.mRightTv: //标题右侧文字
                onClickRightTvButton(view);
                break;
            case R.id.mTitleRightIv: //标题右侧图片
                onClickRightImgButton(view);
                break;
        }
    }

    protected void onClickBackButton(View v) {
        // By default the back control closes the activity; override to intercept it.
        finish();
    }

    /**
     * 点击重置按钮
     * @param v
     */
    protected void onClickFailureResetButton(View v) {
    }

    /**
     * 点击标题右侧图标
     * @param v
     */
    protected void onClickRightImgButton(View v) {}

    /**
     * 点击标题右侧文字
     * @param v
     */
    protected void onClickRightTvButton(View v) {}

}
