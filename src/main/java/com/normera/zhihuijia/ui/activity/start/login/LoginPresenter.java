/*
 * Runs the login and SMS-code network calls for the login view and reads the phone and code from
 * the view at the moment each call is made. Both requests run on an IO thread and deliver their
 * results on the main thread, where success is passed back to the view.
 */
package com.normera.zhihuijia.ui.activity.start.login;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends LoginContact.Presenter {

    private LoginContact.View view;

    public LoginPresenter(LoginContact.View view) {
        this.view = view;
    }

    @Override
    void requestLogin() {
        // Login shows a loading dialog while the request runs and shows the error message as a
        // toast on failure.
        DataManager.getDataProvider().dataLogin(view.getPhone(),view.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<UserEntity>>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserEntity> data) {
                        // Only the payload inside the response wrapper is handed to the view.
                        view.loginSuccess(data.getData());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast(e.getMessage());
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        // The base end-of-request handling runs before the dialog is hidden.
                        super.onRequestEnd();
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    void requestCode() {
        // Only success is handled here, and no loading dialog is shown for a code request.
        DataManager.getDataProvider().requestMsgCode(view.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        view.getCodeSuccess();
                    }
                });
    }
}
