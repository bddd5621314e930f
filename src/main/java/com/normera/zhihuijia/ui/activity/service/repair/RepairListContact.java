/*
 * Pairs the repair-list screen with its presenter. The view adds a community id to the paging and
 * list callbacks it takes from BaseListView, and the presenter exposes the single request call.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

public interface RepairListContact {
    interface View extends BaseListView {
        String getCommunityId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestRepairList();
    }
}
