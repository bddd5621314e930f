/*
 * Loads one page of repair records for RepairListContact.View. From the page number it decides
 * whether to replace or append rows, and whether more pages remain. Community id, page and page
 * size are read from the view when the request is built. The request runs on the io scheduler and
 * results return on the main thread.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.data.entity.RepairEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RepairListPresenter extends RepairListContact.Presenter {

    private RepairListContact.View view;

    public RepairListPresenter(RepairListContact.View view) {
        this.view = view;
    }

    @Override
    public void requestRepairList() {
        DataManager.getDataProvider()
                .requestRepairList(view.getCommunityId(),view.getPage(),view.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<RepairEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<RepairEntity>> responseData) {

                        // Load-more is switched on for every successful response, then ended or
                        // completed by the page check below.
                        view.enableLoadMore(true);
                        PageEntity<RepairEntity> pageData = responseData.getData();
                        // The page is read again when the response arrives. If a refresh reset it
                        // to 1 while a load-more was in flight, that older response is handled as
                        // page 1 and replaces the list.
                        if (view.getPage() == 1) {
                            view.stopRefresh();
                            // An empty first page shows the empty-state message. The list is still
                            // replaced, so old rows disappear.
                            if (pageData.getRecords().size()==0) {
                                view.showNoDataView();
                            }else {
                                view.hideNiDataView();
                            }
                            view.refreshList(pageData.getRecords());

                        } else {
                            view.loadMoreList(pageData.getRecords());
                        }
                        // For example, current 3 of pages 3 ends loading, while current 1 of pages
                        // 3 leaves it open. A pages value of 0 also ends it, since 1 >= 0.
                        if (pageData.getCurrent() >= pageData.getPages()) {
                            //如果没有更多数据则隐藏上拉加载更多
                            view.loadMoreEnd();
                        } else {
                           view.loadMoreComplete();
                        }
                    }


                    @Override
                    protected void onError(ApiException ex) {

                        // Undoes the increment from onLoadMore so a retry asks for the same page.
                        // At page 1 nothing changes.
                        view.reducePage();
                        view.stopRefresh();
                        view.enableLoadMore(true);
                        view.loadMoreFail();
                    }

                    @Override
                    protected void onRequestEnd() {
                        // Stops the spinner from this end-of-request callback as well.
                        // setRefreshing(false) on a layout that is already stopped has no further
                        // effect.
                        view.stopRefresh();
                    }
                });

    }


}
