package com.normera.zhihuijia.ui.activity.start.guide;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Contract for the guide screen; neither side declares methods.
 */
public interface GuideContact {


    abstract class Presenter extends BasePresenter {

    }

    interface View extends BaseView{

    }
}
