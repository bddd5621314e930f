/*
 * Contract between the equity screen and its presenter: the view supplies class and house ids and
 * receives the list and the refresh stop, and the presenter exposes one request.
 */
package com.normera.zhihuijia.ui.activity.my.equity;

import com.normera.zhihuijia.data.entity.AllEquityEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface EquityContact {

    interface View extends BaseView {
        void shpwAllEquity(List<AllEquityEntity> mList);
        String getClassId();
        String getHouseId();
        void stopRefresh();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void requestAllEquity();
    }
}
