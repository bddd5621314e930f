/*
 * Empty view and presenter contract that adds nothing to the base types.
 */
package com.normera.zhihuijia.ui.activity.comm;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface WebViewContact {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter {
    }
}
