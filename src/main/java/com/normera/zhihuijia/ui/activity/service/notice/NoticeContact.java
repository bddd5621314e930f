/*
 * Pairs the notice list view, which adds the community id to the base list view's paging
 * callbacks, with a presenter that has one request method.
 */
package com.normera.zhihuijia.ui.activity.service.notice;

import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

public interface NoticeContact {
    interface View extends BaseListView {
        String getCommunityId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestNoticeList();

    }
}
