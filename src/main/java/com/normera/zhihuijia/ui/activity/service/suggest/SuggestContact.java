/*
 * Lists what the form must expose to its presenter and the callback for each stage: token fetched,
 * picture uploaded, submission accepted.
 */
package com.normera.zhihuijia.ui.activity.service.suggest;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface SuggestContact {

    interface View extends BaseView {
        String getCommunityId();

        String getPhone();

        String getAddress();

        String getPicUrl();

        String getContent();

        void addSuggentSuccess();

        void saveUploadPicToken(String token);

        void uploadPicSuccess(String url);

        void getTokenSuccess(String token);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void requestAddSuggent();

        /**
         * Starts the chain; the view continues it through getTokenSuccess.
         */
        public abstract void requestUploadPicToken(String token, String time);
    }

}
