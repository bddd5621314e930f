/*
 * Defines the bind-house contract: the view supplies the phone number and the selected house ids
 * and receives the house list or the check-in result, while the presenter exposes the two matching
 * requests.
 */
package com.normera.zhihuijia.ui.activity.bind;

import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface BindHouseListContact {

    interface View extends BaseView{

        String getPhone();

        /**
         * Comma-separated house ids; the activity returns null when nothing is selected.
         */
        String getSelectHouseIds();
        /**
         * 显示能入住的房屋列表
         * @param houseEntities
         */
        void showBindHouseList(List<HouseEntity> houseEntities);

        /**
         * 入住成功
         */
        void checkInSuccess();


    }


    abstract  class Presenter extends BasePresenter{

        /**
         * 获取可入住的房屋列表
         */
        public abstract void requestEnableCheckInHouseList();
        /**
         * Sends the ids obtained from View.getSelectHouseIds.
         */
        public abstract void requestCheckInHouse();

    }
}
