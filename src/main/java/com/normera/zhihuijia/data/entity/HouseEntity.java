package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * A house the user lives in or may check in. userRole is "0" administrator, "1" member, "2"
 * tenant; check is only the tick on the bind-house list and never comes from the server.
 */
public class HouseEntity implements Serializable {
    private String houseId;
    private String communityId;
    private String communityName;
    private String houseFullName;
    private String userRole;
    private boolean check;

    public String getHouseId() {
        return houseId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getHouseFullName() {
        return houseFullName;
    }

    public String getUserRole() {
        return userRole;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
