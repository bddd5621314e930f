/*
 * Declares the house list screen's contract: load houses, leave one, and report the results back
 * to the view.
 */
package com.normera.zhihuijia.ui.activity.home.house;

import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface HouseListContact {

    interface View extends BaseView {
        void showHouseList(List<HouseEntity> entityList);
        void stopRefresh();
        /**
         * position is the adapter index given to exitHouse, handed back unchanged.
         */
        void exitHouseSuccess(int position);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestHouse();
        public abstract void exitHouse(String houseId, int position);
    }
}
