/*
 * Contract between the add-face screen and its presenter. The View exposes the form values and the
 * callbacks for the token, the picture and success; the Presenter exposes the upload and
 * add-request entry points.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface AddFaceContact {

    interface View extends BaseView {
        void saveUploadPicToken(String token);

        void showPic(String url);

        String getCommunityId();

        String getHouseId();

        String getNickName();

        String getPicUrl();

        void addFaceSuccess();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestUploadPicToken(String filePath,String token,String tokenTime);

        public abstract void requestAddFace();


    }
}
