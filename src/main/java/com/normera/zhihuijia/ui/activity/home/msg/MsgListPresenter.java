/*
 * Loads message pages and marks messages read through the data provider, running requests on the
 * IO scheduler and handling results on the main thread. Paging state lives in the view: each
 * request reads getPage and getPageSize. The result then decides whether to replace or append the
 * list and whether more pages remain.
 */
package com.normera.zhihuijia.ui.activity.home.msg;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.MsgEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgListPresenter extends MsgListContact.Presenter {

    MsgListContact.View view;

    public MsgListPresenter(MsgListContact.View view){
        this.view = view;
    }

    @Override
    public void requestMsgList() {
        DataManager.getDataProvider().requestMessageList(view.getPage(), view.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<MsgEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<MsgEntity>> entity) {
                        view.enableLoadMore(true);

                        PageEntity<MsgEntity> data = entity.getData();
                        // Page 1 means a refresh or the first load, so the list is replaced and
                        // the empty view is toggled; later pages are appended instead.
                        if(view.getPage() == 1){
                            view.stopRefresh();
                            if(data.getRecords().size() == 0){
                                view.showNoDataView();
                            }else{
                                view.hideNiDataView();
                            }
                            view.refreshList(data.getRecords());
                        }else{
                            view.loadMoreList(data.getRecords());
                        }

                        // Paging ends once the current page reaches the page count. For example,
                        // at current 3 of 3 load-more ends, while at current 2 of 3 it completes,
                        // so the next scroll asks for page 3.
                        if (data.getCurrent() >= data.getPages()) {
                            view.loadMoreEnd();
                        } else {
                            // 成功获取更多数据
                            view.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Rolls the page back so the retry asks for the failed page again.
                        // Load-more is then re-enabled with the footer left in its failed state.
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

    @Override
    public void requestSetMsgRead(String msgId) {
        DataManager.getDataProvider().requestSetMsgRead(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        view.updateMsgReadSuccess();
                    }
                });

    }
}
