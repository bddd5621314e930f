/*
 * Loads the data for the paid-plan screen and creates payment orders. Each request runs on an IO
 * thread and delivers its result on the main thread to the stored view. House and VIP requests use
 * SimpleObserver and pass on only a successful result. The plan and order requests use
 * BaseObserver, which also toasts the error message and shows a loading dialog until the request
 * ends. The order request chooses the Alipay or the WeChat endpoint from orderType.
 */
package com.normera.zhihuijia.ui.activity.bind;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.WxResult;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClassVipPayPresneter extends ClassVipPayContact.Presenter {

    /**
     * Set once in the constructor and used by every callback below.
     */
    ClassVipPayContact.View view;

    public ClassVipPayPresneter(ClassVipPayContact.View view) {
        this.view = view;
    }

    @Override
    public void requestHouseList() {
        // No loading dialog or error toast is wired in here; only a successful result reaches the
        // view.
        DataManager.getDataProvider().requestMyHouseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<List<HouseEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<HouseEntity>> listBaseEntity) {
                        // The data is passed on unchecked, so the view must cope with a null list.
                        view.showMyHouseList(listBaseEntity.getData());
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
                    protected void onSuccess(BaseEntity<HouseVipEntity> houseVipEntityBaseEntity) {
                        // As with the house list, a null payload goes straight to the view.
                        view.showHouseVipInfo(houseVipEntityBaseEntity.getData());
                    }
                });
    }

    @Override
    public void requestDoorClass() {
        // Passes "2", while SelectClassPresenter passes null. Only the first entry of the returned
        // list reaches the view, and an empty list leaves the screen without a plan.
        DataManager.getDataProvider().requestDoorClass("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<DoorClassEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<DoorClassEntity>> listBaseEntity) {
                        if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                            view.showClass(listBaseEntity.getData().get(0));
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showtToast(e.message);
                    }

                    // onRequestStart and onRequestEnd pair the loading dialog around the request,
                    // for success and for failure alike.
                    @Override
                    protected void onRequestStart() {
                        view.showLoadingDialog();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void requestCreateOrder(String orderType) {
        // The constant comes first in the comparison, so a null orderType takes the WeChat branch
        // and does not throw.
        if("0".equals(orderType)){
            //阿里
            DataManager.getDataProvider().requestCreateDoorOrder("2",view.getDateType(),view.getHouseId(),orderType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<String>>() {
                        @Override
                        protected void onSuccess(BaseEntity<String> stringBaseEntity) {
                            // The server returns the Alipay order as a string, and it goes to the
                            // view unchanged.
                            view.showAliPayDialg(stringBaseEntity.getData());
                        }

                        @Override
                        protected void onError(ApiException e) {
                            view.showtToast(e.message);
                        }

                        @Override
                        protected void onRequestStart() {
                            view.showLoadingDialog();
                        }

                        @Override
                        protected void onRequestEnd() {
                            view.hideLoadingDialog();
                        }
                    });
        }else{
            //微信
            DataManager.getDataProvider().requestCreateWxDoorOrder("2",view.getDateType(),view.getHouseId(),orderType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<WxResult>>() {
                        @Override
                        protected void onSuccess(BaseEntity<WxResult> wxResultBaseEntity) {
                            // The WxResult may be null, and the view receives it as it is.
                            view.showWxPayDialg(wxResultBaseEntity.getData());
                        }

                        @Override
                        protected void onError(ApiException e) {
                            view.showtToast(e.message);
                        }

                        @Override
                        protected void onRequestStart() {
                            view.showLoadingDialog();
                        }

                        @Override
                        protected void onRequestEnd() {
                            view.hideLoadingDialog();
                        }
                    });
        }


    }
}
