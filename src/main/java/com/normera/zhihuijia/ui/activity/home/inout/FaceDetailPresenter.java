/*
 * Loads a community's devices and sends re-push requests. Both requests subscribe on the io
 * scheduler and deliver on the main thread. The device load shows the list on success, shows the
 * server's message on error, and calls stopRefresh in onRequestEnd. The re-push reports success
 * through pushSuccess and errors as a toast.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FaceDetailPresenter extends FaceDetailContact.Presenter {

    FaceDetailContact.View view;

    public FaceDetailPresenter(FaceDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void requestDevice() {
        // The community id may be null when no house is stored; it is passed on without a check.
        DataManager.getDataProvider().requestDeviceByCommunity(view.getCommunityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<DeviceEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<DeviceEntity>> entity) {
                        view.showDeviceList(entity.getData());
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        view.showtToast(apiException.message);
                    }

                    // Left empty because the activity turns the spinner on itself.
                    @Override
                    protected void onRequestStart() {

                    }

                    @Override
                    protected void onRequestEnd() {
                        view.stopRefresh();
                    }
                });
    }

    @Override
    public void requestRePushFace(String id, String deviceid) {
        DataManager.getDataProvider().requestRePushFace(id, deviceid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.pushSuccess();
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        view.showtToast(apiException.message);
                    }
                });
    }
}
