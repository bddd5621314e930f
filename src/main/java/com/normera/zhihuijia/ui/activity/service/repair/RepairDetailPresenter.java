/*
 * Fetches a repair record by id for RepairDetailContact.View and routes the outcome back to it.
 * The request runs on the RxJava io scheduler and callbacks return on the Android main thread, so
 * every view method called below runs on the UI thread.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.RepairEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RepairDetailPresenter extends RepairDetailContact.Presenter {

    RepairDetailContact.View view;

    public RepairDetailPresenter(RepairDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void requestDetail() {
        // The id is read from the view when the request is built, so changing it later does not
        // affect a request already sent.
        DataManager.getDataProvider()
                .requestRepairDetail(view.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<RepairEntity>>() {
                    @Override
                    protected void onSuccess(BaseEntity<RepairEntity> responseData) {
                        // Passes the payload on unchanged. If it is null, showRepairDetail's catch
                        // turns the failure into the error layout.
                        view.showRepairDetail(responseData.getData());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // This callback only shows the error layout and does not hide the loading
                        // indicator itself.
                        view.showErrorLayout();
                    }

                    @Override
                    protected void onRequestStart() {
                        // An earlier error layout is hidden before loading shows, so a retry never
                        // shows both.
                        super.onRequestStart();
                        view.hideErrorLayout();
                        view.showLoading();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoading();
                    }
                });
    }
}
