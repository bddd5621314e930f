/*
 * Runs the two bind-house network requests and turns their results into view calls. Each request
 * comes from DataManager's data provider, is subscribed on the io scheduler and delivered on the
 * main thread to a BaseObserver, whose onRequestStart and onRequestEnd show and hide the loading
 * dialog. The list request sends the view's phone number and ends in an empty layout, the list or
 * an error layout. The check-in request sends the view's selected ids and counts a result of null
 * or zero as failure.
 */
package com.normera.zhihuijia.ui.activity.bind;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BindHouseListPresenter extends BindHouseListContact.Presenter {


    /**
     * The only state; every callback reports back through this view.
     */
    private BindHouseListContact.View view;

    public BindHouseListPresenter(BindHouseListContact.View view) {
        this.view = view;
    }

    @Override
    public void requestEnableCheckInHouseList() {
        DataManager.getDataProvider().requestEnableCheckInHouseList(view.getPhone()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<HouseEntity>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<HouseEntity>> listBaseEntity) {
                        // A null or empty list shows the empty layout, which says no eligible
                        // house was found for the user's phone number, so showBindHouseList only
                        // ever receives a non-empty list.
                        if (listBaseEntity.getData() == null || listBaseEntity.getData().size() == 0) {
                            view.showEmptyLayout("未检测到您名下有可入住的房屋，请联系物业工作人员核对您预留的手机号码", R.mipmap.icon_house_nodata);
                        } else {
                            view.showBindHouseList(listBaseEntity.getData());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed list load replaces the page with the error layout instead of a
                        // toast, since the screen has nothing to show without the list.
                        view.showErrorLayout();
                    }

                    @Override
                    protected void onRequestStart() {
                        // Clears any earlier error layout so a retry does not leave it visible
                        // under the loading dialog.
                        view.hideErrorLayout();
                        view.showLoadingDialog();

                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoadingDialog();
                    }
                });
    }


    @Override
    public void requestCheckInHouse() {
        DataManager.getDataProvider().requestCheckInHouse(view.getSelectHouseIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<Integer>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> integerBaseEntity) {
                        Integer result = integerBaseEntity.getData();
                        // Only a non-zero result counts as success, e.g. data 1 calls
                        // checkInSuccess, while 0 or a missing value shows a toast asking the user
                        // to refresh and retry.
                        if (result == null || result == 0){
                            view.showtToast("入住失败，请刷新重试！");
                        }else {
                            view.checkInSuccess();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Shows the exception's message as a toast and leaves the list on screen
                        // so the user can submit again.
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
