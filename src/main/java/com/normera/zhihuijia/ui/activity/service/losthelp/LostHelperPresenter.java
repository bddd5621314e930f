/*
 * Fetches one page of lost-item help records on an IO thread and applies the result on the main
 * thread through the view contract. Page, page size and community id are taken from the view when
 * the request is built. The page is checked again in the reply, so that page 1 replaces the list
 * and any later page appends to it.
 */
package com.normera.zhihuijia.ui.activity.service.losthelp;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.LostHelperEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LostHelperPresenter extends LostHelperContact.Presenter {

    LostHelperContact.View view;

    public LostHelperPresenter(LostHelperContact.View view) {
        this.view = view;
    }

    @Override
    public void requestLostHelperList() {
        DataManager.getDataProvider().requestLostHeperList(view.getCommunityId(), view.getPage(), view.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<LostHelperEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<LostHelperEntity>> pageEntityBaseEntity) {
                        // Load-more is switched on before the footer state is decided below.
                        view.enableLoadMore(true);
                        PageEntity<LostHelperEntity> dataPage = pageEntityBaseEntity.getData();
                        if (view.getPage() == 1) {
                            view.stopRefresh();
                            // An empty first page shows the empty layout and a non-empty one hides
                            // it, so a refresh that finds records clears an earlier empty state.
                            if (dataPage.getRecords().size() == 0) {//判断是否要显示数据加载缺省页
                                view.showNoDataView();
                            } else {
                                view.hideNiDataView();
                            }
                            view.refreshList(dataPage.getRecords());
                        } else {
                            view.loadMoreList(dataPage.getRecords());
                        }

                        //数据加载完毕，已经到底
                        if (dataPage.getCurrent() >= dataPage.getPages()) {
                            view.loadMoreEnd();
                        } else {
                            view.loadMoreComplete();//数据加载完毕，没在底部
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Steps a failed load-more back so the retry fetches the same page, then
                        // marks the footer as failed so it can be retried.
                        view.reducePage();
                        view.stopRefresh();
                        view.enableLoadMore(true);
                        view.loadMoreFail();
                    }

                    @Override
                    protected void onRequestEnd() {
                        // Also hides the refresh indicator, as the page-1 success path and the
                        // error path already do.
                        view.stopRefresh();
                    }
                });
    }
}
