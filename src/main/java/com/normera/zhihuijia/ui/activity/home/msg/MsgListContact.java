/*
 * Contract for the message list: the presenter loads pages and marks messages read, and the view
 * adds a read-success callback to the shared list methods.
 */
package com.normera.zhihuijia.ui.activity.home.msg;

import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

public interface MsgListContact {

    interface View extends BaseListView {
        void updateMsgReadSuccess();
    }


    abstract class Presenter extends BasePresenter {
        public abstract void requestMsgList();
        public abstract void requestSetMsgRead(String msgId);
    }
}
