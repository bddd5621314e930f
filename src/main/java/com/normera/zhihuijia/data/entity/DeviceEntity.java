package com.normera.zhihuijia.data.entity;

/**
 * A door or lift device of a community.
 */
public class DeviceEntity {
    private String id;
    private String deviceName;

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
