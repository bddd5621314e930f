/*
 * Contract between the complaint screen and its presenter: the view supplies the form values and
 * receives the token, upload and submit results, while the presenter starts the token request and
 * the submission.
 */
package com.normera.zhihuijia.ui.activity.service.complaint;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface ComplaintContact {
    interface View extends BaseView {
        String getCommunityId();

        String getPhone();

        String getAddress();

        /**
         * ComplaintActivity returns the uploaded URLs joined by commas, with no trailing comma.
         */
        String getPicUrl();

        String getContent();

        void addComplaintSuccess();

        void saveUploadPicToken(String token);

        void uploadPicSuccess(String url);

        void getTokenSuccess(String token);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestAddComplaint();

        public abstract void requestUploadPicToken(String token, String tokenDate);

    }
}
