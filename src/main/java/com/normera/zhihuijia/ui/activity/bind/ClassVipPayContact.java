/*
 * Defines the contract between the paid-plan screen and its presenter. The presenter requests
 * houses, VIP info, the plan and an order, and it reports back through the show methods. It reads
 * the house id and date type through getHouseId and getDateType when it builds an order.
 */
package com.normera.zhihuijia.ui.activity.bind;

import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.WxResult;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface ClassVipPayContact {

    interface View extends BaseView {
        //展示我的房子列表
        void showMyHouseList(List<HouseEntity> houseEntities);

        void showWxPayDialg(WxResult wxResult);

        void showAliPayDialg(String orderInfo);

        void showHouseVipInfo(HouseVipEntity houseVipEntity);

        void showClass(DoorClassEntity doorClassEntity);

        /**
         * The presenter reads these two values when requestCreateOrder runs, so they must be set
         * before then.
         */
        String getHouseId();

        String getDateType();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void requestHouseList();
        //根据房间id请求房子对应的vip信息
        public abstract void requestHouseVipInfo(String houseId);

        public abstract void requestDoorClass();

        /**
         * An orderType of "0" takes the Alipay path and any other value takes the WeChat path.
         */
        public abstract void requestCreateOrder(String orderType);
    }

}
