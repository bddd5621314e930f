/*
 * Pairs the presenter contract, a single list request, with the view contract, which adds the
 * community id to the list-view calls.
 */
package com.normera.zhihuijia.ui.activity.service.losthelp;

import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

public interface LostHelperContact {

    abstract class Presenter extends BasePresenter {
        public abstract void requestLostHelperList();
    }

    interface View extends BaseListView {
        public String getCommunityId();
    }
}
