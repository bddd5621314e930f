/*
 * Declares the calls between AddMemberActivity and its presenter. The view caches an upload token,
 * shows the uploaded picture and reacts to a successful add; the presenter uploads a picture and
 * adds a member.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface AddMemberContact {

    interface View extends BaseView {

        void saveUploadPicToken(String token);

        void showPic(String picUrl);

        void addMemberSuccess();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void requestUploadPicToken(String picPaht, String token, String tokenTime);

        public abstract void requestAddMember(MemberEntity memberEntity);

    }
}
