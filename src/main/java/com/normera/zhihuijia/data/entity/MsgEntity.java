/*
 * One mailbox message from the pages that requestMessageList returns, read through getters.
 */
package com.normera.zhihuijia.data.entity;

/**
 * A message in the user's mailbox. isRead "0" is unread; goType "0" opens relUrl, "1" the pay
 * screen.
 */
public class MsgEntity {
    private String id;
    private String title;
    private String subTitle;
    private String createTime;
    private String isRead;
    private String goType;
    private String relUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    /**
     * The only setter, so isRead is the one field the client can change after a message arrives,
     * for example to show the message as read.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getGoType() {
        return goType;
    }

    public String getRelUrl() {
        return relUrl;
    }
}
