package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * A banner picture; gotoType "1" opens gotoAddress as a web page.
 */
public class BannerEntity implements Serializable {
    private String picUrl;
    private String gotoType;
    private String gotoAddress;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGotoType() {
        return gotoType;
    }

    public String getGotoAddress() {
        return gotoAddress;
    }
}
