/*
 * Pairs the presenter contract, a single list request, with the view contract, which adds the
 * community id to the list-view calls.
 */
package com.normera.zhihuijia.ui.activity.service.lostfound;

import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

public interface LostFoundContact {
    abstract class Presenter extends BasePresenter {
        public abstract void requestLostFoundList();
    }

    interface View extends BaseListView {
        public String getCommunityId();
    }
}
