/*
 * Pairs the phone-change view, which supplies the phone number and receives the sent-code
 * callback, with a presenter that requests the code.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface UpdatePhoneContact {

    interface View extends BaseView {
        String getPhone();

        void getCodeSuccess();
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestCode();
    }

}
