/*
 * Sends the SMS code request and the phone update for the phone-change screen. The number and code
 * are read from the view at the moment each request is built. Both requests run on the io
 * scheduler and report on the main thread.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneNextPresenter extends PhoneNextContact.Presenter {

    PhoneNextContact.View view;

    public PhoneNextPresenter(PhoneNextContact.View view) {
        this.view = view;
    }

    @Override
    void requestCode(){
        DataManager.getDataProvider().requestMsgCode(view.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        view.getCodeSuccess();
                    }
                });
    }

    @Override
    void requestUpdatePhone(){
        DataManager.getDataProvider().requestUpdatePhone(view.getPhone(), view.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        view.updatePhoneSuccess();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Shows the ApiException's own message rather than a fixed text.
                        view.showtToast(e.message);
                    }

                    @Override
                    protected void onRequestStart() {
                        // Runs the base start handling first, then shows the dialog; onRequestEnd
                        // follows the same order when hiding it.
                        super.onRequestStart();
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        super.onRequestEnd();
                        view.hideLoadingDialog();
                    }
                });
    }
}
