package com.normera.zhihuijia.data.entity;

/**
 * A help request; content is the URL of its page.
 */
public class LostHelperEntity {
    private String title;
    private String subTitle;
    private String picUrl;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }
}
