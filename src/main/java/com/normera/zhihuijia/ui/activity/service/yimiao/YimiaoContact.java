package com.normera.zhihuijia.ui.activity.service.yimiao;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Contract between this screen and its presenter; neither side declares methods.
 */
public interface YimiaoContact {
    interface View extends BaseView{

    }
    abstract class Presenter extends BasePresenter{

    }
}
