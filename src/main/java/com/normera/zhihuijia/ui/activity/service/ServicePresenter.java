/*
 * Loads the service screen's data for the current community: the newest notice, the banner list
 * and the property phone number. Each request method reads the community id from the view, runs
 * the DataManager call on the RxJava io scheduler and delivers the result on the Android main
 * thread, where it calls back into the view. The three requests are independent and share only the
 * view, so they can be called in any order.
 */
package com.normera.zhihuijia.ui.activity.service;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.NoticeEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;
import com.normera.zhihuijia.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ServicePresenter extends ServiceContact.Presenter {

    /**
     * Set once in the constructor; every callback reports to this view on the main thread.
     */
    private ServiceContact.View view;

    public ServicePresenter(ServiceContact.View view) {
        this.view = view;
    }

    @Override
    public void requestNotice() {
        // Passes 1 and 1 after the community id; only the first record of the returned page is
        // used.
        DataManager.getDataProvider()
                .requestNoticeList(view.getCommunityId(),1,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<PageEntity<NoticeEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<PageEntity<NoticeEntity>> entity) {
                        List<NoticeEntity> list = entity.getData().getRecords();
                        // A null or empty record list leaves the view unchanged, so no notice is
                        // shown.
                        if (list != null && list.size() != 0){
                            view.showNotice(list.get(0));
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }
                });
    }

    @Override
    public void requestBanner() {
        DataManager.getDataProvider()
                .requestServiceBanner(view.getCommunityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<List<BannerEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<BannerEntity>> entity) {
                        // The banner list is handed to the view as returned, with no check here.
                        view.showBannerList(entity.getData());
                    }
                });
    }

    @Override
    public void requestPhone() {
        DataManager.getDataProvider()
                .requestComunityPhone(view.getCommunityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<String>>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> entity) {
                        String phone = entity.getData();
                        // A null or empty number and a failed request both end in the same toast,
                        // so the dialog opens only for a non-empty number.
                        if (StringUtils.isNotEmpty(phone)){
                            view.showPhoneDialog(phone);
                        }else {
                            view.showtToast("该物业没有配置号码！");
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showtToast("该物业没有配置号码！");
                    }
                });
    }
}
