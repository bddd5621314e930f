/*
 * Loads the user's house list and leaves a house. Each action goes through the shared data
 * provider, with the network call on the IO scheduler and results delivered on the main thread.
 * Loading ends the view's refresh spinner. Leaving a house shows a loading indicator while the
 * call runs and, on success, returns the original adapter position.
 */
package com.normera.zhihuijia.ui.activity.home.house;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HouseListPresenter extends HouseListContact.Presenter {
    HouseListContact.View view;

    public HouseListPresenter(HouseListContact.View view) {
        this.view = view;
    }

    @Override
    public void requestHouse() {
        DataManager.getDataProvider().requestMyHouseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<HouseEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<HouseEntity>> baseEntity) {
                        view.showHouseList(baseEntity.getData());
                        view.stopRefresh();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast(e.message);
                    }

                    // No loading dialog is shown for list loads, since the swipe spinner already
                    // shows progress.
                    @Override
                    protected void onRequestStart() {

                    }

                    // Stops the spinner whenever BaseObserver signals that the request has ended,
                    // apart from the success path.
                    @Override
                    protected void onRequestEnd() {
                        view.stopRefresh();
                    }
                });
    }

    @Override
    public void exitHouse(String houseId, int position) {
        DataManager.getDataProvider().requestExitHouse(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // The response body is not read; success alone triggers the view update,
                        // using the position captured when the dialog was shown.
                        view.exitHouseSuccess(position);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast(e.message);
                    }

                    @Override
                    protected void onRequestStart() {
                        // showLoading and hideLoading bracket the exit call so the user sees that
                        // it is in progress.
                        view.showLoading();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoading();
                    }
                });
    }
}
