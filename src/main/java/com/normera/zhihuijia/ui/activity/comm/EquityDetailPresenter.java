/*
 * Runs the two benefit requests for the detail screen through the data provider, subscribing on
 * the io scheduler and delivering on the main thread so view callbacks can touch widgets. Request
 * arguments are read from the view at call time, so getIssueId must already reflect a loaded
 * status before a coupon claim.
 */
package com.normera.zhihuijia.ui.activity.comm;

import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.EquityStatusEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;
import com.normera.zhihuijia.ui.base.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EquityDetailPresenter extends EquityDetailContact.Presenter {

    EquityDetailContact.View view;

    public EquityDetailPresenter(EquityDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void requestEquityStatus() {
        // Only onSuccess is overridden here; failures take whatever SimpleObserver does by
        // default.
        DataManager.getDataProvider()
                .requestEquityStatus(view.getId(), view.getHouseId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity<EquityStatusEntity>>() {
                    @Override
                    protected void onSuccess(BaseEntity<EquityStatusEntity> data) {
                        // Unwraps the payload from the response envelope before handing it to the
                        // view.
                        view.showEquityInfo(data.getData());
                    }
                });
    }

    @Override
    public void requestGetCoupon() {
        DataManager.getDataProvider()
                .requestGetCoupon(view.getIssueId(), view.getHouseId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        view.getCouponSuccess();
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
