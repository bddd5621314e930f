/*
 * Defines how the phone-change screen and its presenter talk: the view supplies the typed phone
 * and code on request, and the presenter, whose methods are package-private, reports each
 * request's success back.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface PhoneNextContact {
    abstract class Presenter extends BasePresenter{
        abstract void requestCode();
        abstract void requestUpdatePhone();
    }

    interface View extends BaseView{
        String getPhone();
        String getCode();
        void getCodeSuccess();
        void updatePhoneSuccess();
    }
}
