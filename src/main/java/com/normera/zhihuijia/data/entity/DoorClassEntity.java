/*
 * Holds one entry of the class list returned by requestDoorClass: an id, a display name, a picture
 * description and six price values, all kept as Strings with no validation or parsing.
 */
package com.normera.zhihuijia.data.entity;

public class DoorClassEntity {
    private String id;
    private String className;
    private String classPicDesc;
    /**
     * The six price fields are Strings, so empty or non-numeric text passes through untouched and
     * any arithmetic needs explicit parsing by the caller.
     */
    private String mOPrice;
    private String mNPrice;
    private String qOPrice;
    private String qNPrice;
    private String yOPrice;
    private String yNPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassPicDesc() {
        return classPicDesc;
    }

    public void setClassPicDesc(String classPicDesc) {
        this.classPicDesc = classPicDesc;
    }

    /**
     * The accessor names keep the field's lowercase leading letter, so anything locating these by
     * name must use exactly getmOPrice and setmOPrice.
     */
    public String getmOPrice() {
        return mOPrice;
    }

    public void setmOPrice(String mOPrice) {
        this.mOPrice = mOPrice;
    }

    public String getmNPrice() {
        return mNPrice;
    }

    public void setmNPrice(String mNPrice) {
        this.mNPrice = mNPrice;
    }

    public String getqOPrice() {
        return qOPrice;
    }

    public void setqOPrice(String qOPrice) {
        this.qOPrice = qOPrice;
    }

    public String getqNPrice() {
        return qNPrice;
    }

    public void setqNPrice(String qNPrice) {
        this.qNPrice = qNPrice;
    }

    public String getyOPrice() {
        return yOPrice;
    }

    public void setyOPrice(String yOPrice) {
        this.yOPrice = yOPrice;
    }

    public String getyNPrice() {
        return yNPrice;
    }

    public void setyNPrice(String yNPrice) {
        this.yNPrice = yNPrice;
    }
}
