package com.normera.zhihuijia.ui.activity.my.abourt;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Empty contract: the about screen makes no presenter calls.
 */
public interface AbourtUsContact {

    abstract class Presenter extends BasePresenter {

    }

    interface View extends BaseView {

    }
}
