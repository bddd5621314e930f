/*
 * Requests all equity entries for the view's class id and house id, fetching on an IO thread and
 * delivering on the main thread. The start hook clears the empty and error layouts and shows
 * loading. Success either shows an empty layout with a message or hands the list to shpwAllEquity.
 * Failure shows the error layout. The end hook hides loading and stops the refresh spinner.
 */
package com.normera.zhihuijia.ui.activity.my.equity;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.AllEquityEntity;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EquityPresenter extends EquityContact.Presenter {

    EquityContact.View view;
    public EquityPresenter(EquityContact.View view) {
        this.view = view;
    }

    @Override
    public void requestAllEquity() {

        // Both ids are read when the request is built, so a change to the stored VIP info takes
        // effect on the next call.
        DataManager.getDataProvider().requestAllEquity(view.getClassId(),view.getHouseId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<AllEquityEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<AllEquityEntity>> baseEntity) {

                        List<AllEquityEntity> mList = baseEntity.getData();

                        // getData is used without a null check; an empty list shows the "暂无数据！"
                        // layout and leaves the adapter untouched.
                        if(mList.size() == 0){
                            view.showEmptyLayout("暂无数据！");
                        }else{
                            view.shpwAllEquity(mList);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorLayout();
                    }

                    @Override
                    protected void onRequestStart() {
                        // The super calls keep BaseObserver's own start and end handling running
                        // alongside the view updates.
                        super.onRequestStart();
                        view.hideEmptyLayout();
                        view.hideErrorLayout();
                        view.showLoading();
                    }

                    @Override
                    protected void onRequestEnd() {
                        super.onRequestEnd();
                        view.hideLoading();
                        view.stopRefresh();
                    }
                });

    }
}
