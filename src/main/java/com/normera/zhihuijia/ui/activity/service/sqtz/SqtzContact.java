package com.normera.zhihuijia.ui.activity.service.sqtz;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Empty contract shared by the Sqtz screen and SqdjActivity/SqdjPresenter.
 */
public interface SqtzContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter {

    }

}
