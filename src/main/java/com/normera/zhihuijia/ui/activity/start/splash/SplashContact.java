package com.normera.zhihuijia.ui.activity.start.splash;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Contract between the splash view and its presenter. Both sides currently declare nothing extra.
 */
public interface SplashContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter {
    }
}
