/*
 * Pairs a view interface and an abstract presenter that add nothing beyond their base types.
 */
package com.normera.zhihuijia.ui.activity.service.sqtz;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

/**
 * Empty contract between SqtzActivity and SqtzPresenter.
 */
public interface SqtzContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter {

    }

}
