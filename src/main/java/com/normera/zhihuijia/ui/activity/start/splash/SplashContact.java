package com.normera.zhihuijia.ui.activity.start.splash;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Contract between the splash view and its presenter. Neither side declares anything extra.
 */
public interface SplashContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter {
    }
}
