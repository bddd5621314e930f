/*
 * Sets the contract between the entry-and-exit screen and its presenter. The view adds delete,
 * id-lookup and equity-display hooks to the list-view base, and the presenter declares four
 * requests.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.ui.base.BaseListView;
import com.normera.zhihuijia.ui.base.BasePresenter;

import java.util.List;

public interface InoutContact {
    interface View extends BaseListView {
        void deleteSucess(int position);

        String getClassId();

        String getHouseId();

        void showRecommEquity(List<EquityEntity> data);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestFaceList();
        public abstract void requestUpdatePassing(String id, String userEnterStatus);

        public abstract void requestRecommEquity();

        /**
         * position is handed back unchanged to deleteSucess after a successful delete.
         */
        public abstract void deleteFace(String id, int position);
    }
}
