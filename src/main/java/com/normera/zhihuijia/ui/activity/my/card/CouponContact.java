package com.normera.zhihuijia.ui.activity.my.card;

import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

/**
 * Contract between the coupon list screen and its presenter.
 */
public interface CouponContact {
    interface View extends BaseListView {
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestCouponList();
    }
}
