/*
 * One community notice from requestNoticeList's pages. It is Serializable, so a whole notice can
 * be put in an Intent or Bundle and read back on another screen.
 */
package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * A community notice; content is the URL of its page.
 */
public class NoticeEntity implements Serializable {
    private String title;
    private String subTitle;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
