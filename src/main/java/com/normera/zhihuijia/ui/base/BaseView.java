package com.normera.zhihuijia.ui.base;

/**
 * What every screen offers its presenter: loading bar, dialogs, toasts and the error and empty
 * layers of activity_base.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showtToast(String msg);

    void showNetError();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showErrorLayout();

    void hideErrorLayout();

    void showEmptyLayout(String hit);

    void showEmptyLayout(String hit, int imgResId);

    void hideEmptyLayout();
}
