/*
 * Defines how the user-info screen and its presenter talk: the presenter uploads a head image and
 * updates profile fields, then reports back through the View callbacks.
 */
package com.normera.zhihuijia.ui.activity.my.info;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface UserInfoContact {

    abstract class Presenter extends BasePresenter{
        public abstract void requestUploadPicToken(String filePath, String token, String tokenTime);
        public abstract void requestUpdateHead(String headurl);
        public abstract void requestUpdateUserInfo(String nickname, String sex, String birthday);

    }

    interface View extends BaseView{
        void uploadUserHeadSuccess(String headUrl);
        /**
         * UserInfoPresenter passes 0 when a non-empty nickname was sent and 1 otherwise.
         */
        void updatUserInfoSuccess(int type);
        void saveUploadPicToken(String token);
    }
}
