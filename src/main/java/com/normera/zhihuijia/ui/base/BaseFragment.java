/*
 * Fragment counterpart of BaseActivity: onCreateView inflates activity_base with the chosen header
 * and the subclass layout, binds ButterKnife to that root and creates the presenter. initData runs
 * on the first onResume after each view creation, and onDestroyView resets the flag. It offers the
 * same loading bar, error and empty overlays and two lazily built progress dialogs, all using the
 * Context captured in onCreate.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.utils.DialogUtils;
import com.normera.zhihuijia.view.progress.ProgressBarLayout;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    Unbinder unbinder;
    protected P mPresenter;
    /**
     * True until initData has run for the current view.
     */
    private boolean isFirstLoad = true;
    protected Context mContext;
    /**
     * Root view from onCreateView; the empty-layout lookups search inside it.
     */
    View view;

    private TextView mResetButton; //点击重试按钮
    private ProgressBarLayout mLoadingBar; //加载滚动条
    private RelativeLayout errorLayout; //加载失败布局
    private RelativeLayout emptyLayout; //无内容布局

    private RelativeLayout mRelLayoutBase;
    private FrameLayout mFraLayoutHeadView;
    private FrameLayout mFraLayoutContent;

    private TextView tvEmtyHit; //提示文字
    private ImageView imgEmpty; //无内容图片


    private Dialog mProgressDialog; //加载进度框
    private Dialog mProgressDialogCancle; //加载进度框


    /**
     * Read in onCreateView, so setHeadView must come before the view is created; a later call
     * takes effect only when the view is recreated.
     */
    private int titlebarResId = R.layout.layout_comm_header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Toasts and dialogs use this Context, captured once in onCreate.
        mContext=getContext();
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        view = inflater.inflate(R.layout.activity_base, container, false);

        mRelLayoutBase = view.findViewById(R.id.relLayoutBase);
        mFraLayoutContent = view.findViewById(R.id.fraLayoutContent);
        mFraLayoutHeadView = view.findViewById(R.id.fraLayoutHeadView);
        inflater.inflate(titlebarResId, mFraLayoutHeadView, true);//头部
        // The subclass layout is inflated before binding so that ButterKnife sees its views.
        inflater.inflate(getLayoutId(), mFraLayoutContent, true);//主体部分

        mLoadingBar = view.findViewById(R.id.load_bar_layout);
        errorLayout = view.findViewById(R.id.errorLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        mResetButton = view.findViewById(R.id.reset_button);

        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so a recreated view gets a new presenter.
        mPresenter=initPresenter();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view loads its data again on the next resume, and looks up
        // its own empty hint and image.
        isFirstLoad = true;
        tvEmtyHit = null;
        imgEmpty = null;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, the first resume loads data, but returning from another screen does not;
        // after the view is destroyed and recreated, data loads again.
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    @Override
    public void showLoading() {
        showLoadingBar(false);
    }

    @Override
    public void hideLoading() {
        // The background is set to transparent and then the bar is hidden.
        showLoadingBar(true);
        mLoadingBar.hide();
    }

    @Override
    public void showtToast(String toastMsg) {
        Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetError() {
        Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    public void setHeadView(int headViewId) {
        titlebarResId=headViewId;
    }

    public void hideHeadView() {
        mFraLayoutHeadView.setVisibility(View.GONE);
    }

    public void showHeadView() {
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
    }
    /**
     * 显示加载滚动条
     * @param isTransparent 是否全透明，true全透背景 false主背景色
     */
    public void showLoadingBar(boolean isTransparent){
        mLoadingBar.setBackgroundColor(isTransparent? Color.TRANSPARENT:getResources().getColor(R.color.main_bg));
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
        // The hint view is looked up once per root view and then cached.
        if (tvEmtyHit == null)
            tvEmtyHit = view.findViewById(R.id.tvEmtyHit);
        tvEmtyHit.setText(hit);
    }

    /**
     * 显示无数据布局(图片和文字提示)
     */
    public void showEmptyLayout(String hit,int empyImgResId){
        emptyLayout.setVisibility(View.VISIBLE);
        if (tvEmtyHit == null)
            tvEmtyHit = view.findViewById(R.id.tvEmtyHit);
        if (imgEmpty == null)
            imgEmpty = view.findViewById(R.id.imgEmpty);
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
        if (mProgressDialogCancle == null) {
            // Built once with true as the last argument; later calls reuse it.
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(mContext, "加载中...", true);
        }
        if (!mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.show();
        }
    }

    public void hideLoadingDialogCancle() {
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(mContext, "加载中...", true);
        }
        if (mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(mContext, "加载中...", false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * msg is used only when the dialog is first built. For example, showLoadingDialog() followed
     * by showLoadingDialog("保存中") still shows 加载中... because the existing dialog is reused.
     */
    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(mContext, msg, false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // A hide before any show just builds an unshown dialog, so nothing is dismissed.
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(mContext, "加载中...", false);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
