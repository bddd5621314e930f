package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * The door membership of a house: classId "1" is the basic class, isExpire "0" means active.
 */
public class HouseVipEntity implements Serializable {
    private String houseId;
    private String classId;
    private String isExpire;

    public String getHouseId() {
        return houseId;
    }

    public String getClassId() {
        return classId;
    }

    public String getIsExpire() {
        return isExpire;
    }
}
