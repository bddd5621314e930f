/*
 * Loads one page of coupons and routes the result into the view's refresh, load-more and
 * empty-state calls. requestCouponList reads the page number and page size from the view and runs
 * the request on an IO thread. The result is delivered on the main thread to a BaseObserver, whose
 * success, error and request-end hooks drive the view. Page 1 replaces the list and toggles the
 * no-data view, while later pages are appended. The view owns the page counter, and a failure
 * calls reducePage so the page number steps back.
 */
package com.normera.zhihuijia.ui.activity.my.card;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.CouponEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponPresenter extends CouponContact.Presenter {

    /**
     * Set once in the constructor; every callback below calls into it, so it must outlive the
     * request.
     */
    CouponContact.View view;

    public CouponPresenter(CouponContact.View view) {
        this.view = view;
    }

    @Override
    public void requestCouponList() {

        DataManager.getDataProvider().requestCouponList(view.getPage(),view.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<CouponEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<CouponEntity>> baseEntity) {

                        // Load-more is turned back on after every success, whichever page arrived.
                        view.enableLoadMore(true);

                        PageEntity<CouponEntity> pageEntity = baseEntity.getData();

                        // Page 1 is treated as a refresh: it stops the spinner, chooses between
                        // the no-data and list states, and replaces the whole list.
                        if(view.getPage() == 1){
                            view.stopRefresh();

                            if(pageEntity.getRecords().size() == 0){
                                view.showNoDataView();
                            }else{
                                view.hideNiDataView();
                            }

                            view.refreshList(pageEntity.getRecords());

                        }else{
                            view.loadMoreList(pageEntity.getRecords());
                        }

                        // Compares the page just received with the total page count, e.g. current
                        // 3 of 3 pages ends load-more, while current 2 of 3 leaves it open.
                        if(pageEntity.getCurrent() >= pageEntity.getPages()){
                            view.loadMoreEnd();
                        }else{
                            view.loadMoreComplete();
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Undoes the page step for the failed load, then stops the spinner,
                        // re-enables load-more and marks the load as failed.
                        view.reducePage();
                        view.stopRefresh();
                        view.enableLoadMore(true);
                        view.loadMoreFail();
                    }

                    @Override
                    protected void onRequestEnd() {
                        // Stops the spinner from BaseObserver's end hook as well, so it does not
                        // depend on which branch above ran.
                        view.stopRefresh();
                    }
                });

    }
}
