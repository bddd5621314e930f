package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * A face allowed through the gates of a house; userEnterStatus "0" lets it pass.
 */
public class FaceEntity implements Serializable {
    private String id;
    private String nickName;
    private String picUrl;
    private String userEnterStatus;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUserEnterStatus() {
        return userEnterStatus;
    }

    public void setUserEnterStatus(String userEnterStatus) {
        this.userEnterStatus = userEnterStatus;
    }
}
