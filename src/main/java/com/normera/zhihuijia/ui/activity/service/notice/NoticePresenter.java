/*
 * Loads one page of notices for the view's community and feeds it back into the view. Community
 * id, page and page size are read from the view at call time. The request runs on the IO scheduler
 * and the reply is handled on the main thread. Page 1 replaces the list and toggles the empty
 * view, and any later page is appended. The reply's current and total page counts decide whether
 * paging ends.
 */
package com.normera.zhihuijia.ui.activity.service.notice;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.NoticeEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticePresenter extends NoticeContact.Presenter {

    NoticeContact.View view;

    public NoticePresenter(NoticeContact.View view) {
        this.view = view;

    }

    @Override
    public void requestNoticeList() {
        DataManager.getDataProvider().requestNoticeList(view.getCommunityId(), view.getPage(), view.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<NoticeEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<NoticeEntity>> baseEntity) {
                        view.enableLoadMore(true);
                        PageEntity<NoticeEntity> pageEntity = baseEntity.getData();
                        if (view.getPage() == 1) {
                            view.stopRefresh();
                            // An empty first page shows the empty layout, but the list is still
                            // set so rows from an earlier refresh are cleared.
                            if (pageEntity.getRecords().size() == 0) {
                                view.showNoDataView();
                            } else {
                                view.hideNiDataView();
                            }
                            view.refreshList(pageEntity.getRecords());
                        } else {
                            view.loadMoreList(pageEntity.getRecords());
                        }
                        // Example: current 3 of 3 pages ends paging; current 2 of 3 lets the next
                        // scroll ask for page 3.
                        if (pageEntity.getCurrent() >= pageEntity.getPages()) {
                            view.loadMoreEnd();
                        } else {
                            view.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again; on page 1 the counter stays at 1.
                        view.reducePage();
                        view.stopRefresh();
                        view.enableLoadMore(true);
                        view.loadMoreFail();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.stopRefresh();
                    }
                });
    }

}
