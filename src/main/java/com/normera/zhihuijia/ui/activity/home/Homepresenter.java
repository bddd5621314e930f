/*
 * Implements the home screen's presenter. Each request method fetches one kind of data from the
 * shared data provider, runs the call on the IO scheduler, and delivers the result on the Android
 * main thread to the matching View callback. The methods are independent and share only the view
 * reference. Some take their query values from the view itself (class id, community id, phone)
 * when the request is built. Within this file, requestDevice is the one that overrides onError,
 * and it shows the message as a toast.
 */
package com.normera.zhihuijia.ui.activity.home;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Homepresenter extends HomeContact.Presenter {
    /**
     * Set once by the constructor and used by every callback below.
     */
    HomeContact.View view;

    public Homepresenter(HomeContact.View view) {
        this.view = view;
    }

    @Override
    public void requestHouseList(boolean goToSelected) {
        // The observer captures goToSelected and passes it back with the list, so the view
        // receives the same flag it passed in.
        DataManager.getDataProvider().requestMyHouseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<List<HouseEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<HouseEntity>> baseEntity) {
                        view.showMyHouseList(baseEntity.getData(), goToSelected);
                    }
                });
    }

    @Override
    public void requestDevice(String communityId, String openType) {
        DataManager.getDataProvider().requestDeviceByCommunity(communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<DeviceEntity>>>() {

                    // openType plays no part in the request; only communityId is sent, and
                    // openType is echoed back with the device list.
                    @Override
                    protected void onSuccess(BaseEntity<List<DeviceEntity>> baseEntity) {
                        view.showDevice(baseEntity.getData(), openType);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Device failures reach the user through the view's toast, using the
                        // ApiException message.
                        view.showtToast(e.message);
                    }
                });
    }

    @Override
    public void requestHouseVipInfo(String houseId) {
        DataManager.getDataProvider().requestHouseVipInfo(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<HouseVipEntity>>() {
                    @Override
                    protected void onSuccess(BaseEntity<HouseVipEntity> baseEntity) {
                        view.showHouseVipInfo(baseEntity.getData());
                    }
                });
    }

    @Override
    public void requestHasNewMsg() {
        DataManager.getDataProvider().requestHasNewMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<Integer>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> baseEntity) {
                        // A null count and a count of zero both mean no new messages. For example,
                        // 0 or null gives false and 3 gives true. The null check also avoids
                        // unboxing a null Integer.
                        Integer count = baseEntity.getData();
                        view.updateRedDotMsgView(count != null && count > 0);
                    }
                });
    }

    @Override
    public void requestHasNewEquity() {
        // getClassId is read when the request is built, not when the response arrives.
        DataManager.getDataProvider().requestHasNewEquity(view.getClassId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<Integer>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> baseEntity) {
                        Integer count = baseEntity.getData();
                        view.updateHasEquityView(count != null && count > 0);
                    }
                });
    }

    @Override
    public void requestBanner() {
        DataManager.getDataProvider().requestHomeBanner(view.getCommunityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<List<BannerEntity>>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<BannerEntity>> baseEntity) {
                        view.showBannerList(baseEntity.getData());
                    }
                });
    }

    @Override
    public void requestHasNewHouse() {
        // Unlike the other checks, this one acts just on a positive count; with 0 or null the view
        // is left untouched.
        DataManager.getDataProvider().requestHasNewHouse(view.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<Integer>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> baseEntity) {
                        Integer count = baseEntity.getData();
                        if (count != null && count > 0) {
                            view.goBindHouseListActivity();
                        }
                    }
                });
    }
}
