/*
 * Pairs the service-tab view, which shows notices, banners and a dialer and supplies the community
 * id, with a presenter that fetches those three items.
 */
package com.normera.zhihuijia.ui.activity.service;

import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.NoticeEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface ServiceContact {

    interface View extends BaseView {

        void showNotice(NoticeEntity noticeEntity);

        void showBannerList(List<BannerEntity> bannerEntityList);

        /**
         * The fragment returns null when no house is cached, and it then skips every request.
         */
        String getCommunityId();

        void showPhoneDialog(String phone);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void requestNotice();

        public abstract void requestBanner();

        public abstract void requestPhone();

    }

}
