/*
 * Contract for the version-choice screen: the presenter fetches the plan list and hands it to the
 * view's showClass.
 */
package com.normera.zhihuijia.ui.activity.bind;

import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface SelectClassContact {

    interface View extends BaseView {

        void showClass(List<DoorClassEntity> doorClassEntity);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void requestDoorClass();
    }

}
