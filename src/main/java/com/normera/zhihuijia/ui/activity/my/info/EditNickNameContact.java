/*
 * Empty view and presenter contract for the nickname screen; it adds nothing to the base types.
 */
package com.normera.zhihuijia.ui.activity.my.info;

import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

public interface EditNickNameContact {

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter{

    }

}
