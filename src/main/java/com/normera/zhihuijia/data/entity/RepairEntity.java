/*
 * One repair request, used both in requestRepairList pages and as the result of
 * requestRepairDetail; it has getters only.
 */
package com.normera.zhihuijia.data.entity;

/**
 * A repair request; status "0" pending, "1" in progress, else done. picUrl is comma-joined.
 */
public class RepairEntity {
    private String id;
    private String content;
    private String phone;
    private String address;
    /**
     * Split on commas to get each picture URL; a request with one picture has no comma at all.
     */
    private String picUrl;
    private String status;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
