/*
 * The view exposes the entered phone and code plus two success callbacks. The presenter's two
 * request methods are package-private, so only this package implements or calls them.
 */
package com.normera.zhihuijia.ui.activity.start.login;

import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface LoginContact {
    interface View extends BaseView {
        String getPhone();
        String getCode();
        void loginSuccess(UserEntity data);
        void getCodeSuccess();
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestLogin();
        abstract void requestCode();
    }
}
