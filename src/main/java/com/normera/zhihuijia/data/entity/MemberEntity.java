/*
 * Carries one house member in both directions: the server fills it for requestHouseMember's list,
 * and the client fills it through the setters before DataManager.requestAddMember turns each field
 * into a form pair.
 */
package com.normera.zhihuijia.data.entity;

/**
 * A member of a house. addType "0" adds by phone, "1" by ID card (idcardType "0"); sex is
 * "0"/"1"; userRole as in HouseEntity.
 */
public class MemberEntity {
    /**
     * id has no setter, so a member built on the client has none, and requestAddMember never sends
     * one; it is read from members the server returned.
     */
    private String id;
    private String nickName;
    private String addType;
    private String houseId;
    private String userRole;
    private String picUrl;
    /**
     * Any field left unset stays null and is then dropped from the add form; for example,
     * idcardType and idcard are dropped for a member added by phone.
     */
    private String idcardType;
    private String idcard;
    private String sex;
    private String phone;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIdcardType() {
        return idcardType;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
