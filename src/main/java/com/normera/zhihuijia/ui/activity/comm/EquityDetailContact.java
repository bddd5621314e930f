/*
 * Pairs the benefit detail screen with its presenter: the view supplies the ids each request needs
 * and receives the results, while the presenter fetches the status and claims coupons.
 */
package com.normera.zhihuijia.ui.activity.comm;

import com.normera.zhihuijia.data.entity.EquityStatusEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface EquityDetailContact {

    interface View extends BaseView {
        String getId();

        String getHouseId();

        String getIssueId();

        void showEquityInfo(EquityStatusEntity data);

        void getCouponSuccess();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestEquityStatus();

        public abstract void requestGetCoupon();
    }
}
