/*
 * Declares the contract between the member list screen and its presenter. The presenter loads the
 * members of a house and deletes single members, and the results come back through the view
 * callbacks.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface MemberListContact {


    interface View extends BaseView {
        void showMemberList(List<MemberEntity> data);
        /**
         * Receives the same member that was given to deleteMember.
         */
        void deleteSucess(MemberEntity member);
    }


    abstract  class Presenter extends BasePresenter {
        public abstract void requestMemberList(String houseId);
        public abstract void deleteMember(MemberEntity member);
    }

}
