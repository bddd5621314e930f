/*
 * Pairs the view and presenter types for the ladder control screen; neither adds any member beyond
 * BaseView and BasePresenter.
 */
package com.normera.zhihuijia.ui.activity.home.ladder;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface LadderControlContact {

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter{

    }
}
