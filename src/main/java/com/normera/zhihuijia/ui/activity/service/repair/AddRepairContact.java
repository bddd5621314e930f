/*
 * Declares what the repair form gives its presenter: the form values read when building the
 * request, and the callbacks for the token, each photo upload and the final submit. The presenter
 * side declares the submit and the token request.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface AddRepairContact {
    interface View extends BaseView {

        String getCommunityId();

        String getPhone();

        String getAddress();

        /**
         * Comma-joined URLs of the uploaded photos, with no trailing comma.
         */
        String getPicUrl();

        String getContent();

        void addRepairSuccess();

        void saveUploadPicToken(String token);

        /**
         * Called once per finished photo upload with that photo's full URL.
         */
        void uploadPicSuccess(String url);

        void getTokenSuccess(String token);


    }

    abstract class Presenter extends BasePresenter {

        public abstract void requestAddRepair();

        public abstract void requestUploadPicToken(String token, String tokenTime);

    }
}
