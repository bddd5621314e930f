/*
 * Defines the contract between the personal-center screen and its presenter. The presenter fetches
 * user info, equity lists and an upload token and saves a new head image, then reports back
 * through these view callbacks.
 */
package com.normera.zhihuijia.ui.activity.my;

import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface MyContact {
    interface View extends BaseView {

        void uploadUserHeadSuccess(String url);

        /**
         * The presenter calls these when it builds the equity request.
         */
        String getClassId();
        String getHouseId();

        void saveUploadPicToken(String token);
        void showUserInfo(UserEntity data);
        void showEquitys(List<EquityEntity> data);

    }
    abstract class Presenter extends BasePresenter {

        public abstract void requestUploadPicToken(String picPath, String token, String tokenTime);

        public abstract void requestUpdateHead(String url);

        public abstract void requestUserInfo();

        public abstract void requestEquitys();
    }
}
