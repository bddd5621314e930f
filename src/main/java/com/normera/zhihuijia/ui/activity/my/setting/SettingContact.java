/*
 * Defines the settings screen and its presenter; neither side declares members beyond its base
 * type.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface SettingContact {

    abstract class Presenter extends BasePresenter{

    }

    interface View extends BaseView{

    }
}
