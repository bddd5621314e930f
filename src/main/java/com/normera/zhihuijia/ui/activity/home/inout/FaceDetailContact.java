/*
 * Contract for the face detail screen. The View supplies the community id and receives the device
 * list, the end of a refresh and the push success; the Presenter loads devices and re-pushes a
 * face to a device.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.ui.base.BasePresenter;
import com.normera.zhihuijia.ui.base.BaseView;

import java.util.List;

public interface FaceDetailContact {

    interface View extends BaseView {
        String getCommunityId();

        void showDeviceList(List<DeviceEntity> data);

        void stopRefresh();
        void pushSuccess();

    }
    abstract class Presenter extends BasePresenter{

       public abstract void requestDevice();

       /**
        * The activity passes the face record's id first and the chosen device's id second.
        */
       public abstract void requestRePushFace(String id,String deviceid);



    }
}
