package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * The logged-in user, kept under "user" and "user_info". sex is "0"/"1"/"2", brithday is
 * yyyy-MM-dd (the spelling is the server's) and perfect is the profile completeness, e.g. "75%".
 */
public class UserEntity implements Serializable {
    private String id;
    private String phone;
    private String nickName;
    private String userHead;
    private String sex;
    private String brithday;
    private String perfect;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getSex() {
        return sex;
    }

    public String getBrithday() {
        return brithday;
    }

    public String getPerfect() {
        return perfect;
    }
}
