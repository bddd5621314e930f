/*
 * Fetches the plan list for the version-choice screen. The request runs on an IO thread and the
 * result arrives on the main thread. BaseObserver hooks show a loading dialog, toast any error
 * message and pass the list to the view.
 */
package com.normera.zhihuijia.ui.activity.bind;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectClassPresenter extends SelectClassContact.Presenter {

    SelectClassContact.View view;

    public SelectClassPresenter(SelectClassContact.View view) {
        this.view = view;
    }

    @Override
    public void requestDoorClass() {
        // The null type argument differs from the "2" that ClassVipPayPresneter sends, so this
        // screen may get a different list.
        DataManager.getDataProvider().requestDoorClass(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<DoorClassEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<DoorClassEntity>> listBaseEntity) {
                        // The list goes over unchecked; the activity guards against null and short
                        // lists before it indexes it.
                        view.showClass(listBaseEntity.getData());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast(e.message);
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
