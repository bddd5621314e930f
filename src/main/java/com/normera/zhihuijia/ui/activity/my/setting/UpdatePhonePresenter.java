/*
 * Sends a verification-code request for the view's phone number and calls getCodeSuccess once the
 * request succeeds.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePhonePresenter extends UpdatePhoneContact.Presenter {


    UpdatePhoneContact.View view;

    public UpdatePhonePresenter(UpdatePhoneContact.View view) {
        this.view = view;
    }

    @Override
    void requestCode() {

        // The request runs on an IO thread and its result is delivered on the main thread, so
        // getCodeSuccess can touch views; only onSuccess is overridden here, so a failure never
        // reaches the view from this class.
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
}
