/*
 * Pairs the repair-detail screen with its presenter. The view hands over the repair id and
 * receives the loaded RepairEntity, and the presenter exposes the one call that starts the fetch.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import com.normera.zhihuijia.data.entity.RepairEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface RepairDetailContact {
    interface View extends BaseView {

        String getId();

        void showRepairDetail(RepairEntity repairEntity);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestDetail();
    }
}
