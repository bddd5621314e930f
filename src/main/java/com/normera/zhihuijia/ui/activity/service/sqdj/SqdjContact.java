package com.normera.zhihuijia.ui.activity.service.sqdj;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Empty contract. SqdjActivity and SqdjPresenter are typed against SqtzContact instead.
 */
public interface SqdjContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter {

    }

}
