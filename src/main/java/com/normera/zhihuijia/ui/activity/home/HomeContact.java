/*
 * Defines the contract between the home screen and its presenter. The Presenter's request methods
 * fetch data, and the View's show and update methods receive the results. getClassId,
 * getCommunityId and getPhone supply query values that the presenter reads back from the view.
 */
package com.normera.zhihuijia.ui.activity.home;

import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface HomeContact {

    interface View extends BaseView {
        /**
         * The presenter does not use goToSelected; it hands the flag back unchanged together with
         * the list from requestHouseList.
         */
        void showMyHouseList(List<HouseEntity> entityList, boolean goToSelected);
        void showDevice(List<DeviceEntity> deviceEntityList, String openType);
        void updateRedDotMsgView(boolean hasNewMsg);
        void showBannerList(List<BannerEntity> bannerEntityList);

        /**
         * Read by Homepresenter.requestHasNewEquity; getCommunityId feeds requestBanner and
         * getPhone feeds requestHasNewHouse.
         */
        String getClassId();
        String getCommunityId();
        String getPhone();

        void goBindHouseListActivity();  // 通过 手机号请求，如果有房屋，则跳转，否则正常显示首页
        void updateHasEquityView(boolean hasEquity);

        void showHouseVipInfo(HouseVipEntity houseVipEntity);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestHouseList(boolean goToSelected);
        public abstract void requestDevice(String communityId, String openType);
        public abstract void requestBanner();

        public abstract void requestHasNewMsg();
        public abstract void requestHasNewHouse();

        public abstract void requestHasNewEquity();

        /**
         * houseId is passed in by the caller, unlike requestHasNewEquity, which reads the class id
         * from the view.
         */
        public abstract void requestHouseVipInfo(String houseId);
    }
}
