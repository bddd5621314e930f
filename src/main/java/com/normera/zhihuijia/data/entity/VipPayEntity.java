/*
 * Mutable holder for one price option: every field has a setter, so the client sets every value
 * itself and flips check as the user picks an option.
 */
package com.normera.zhihuijia.data.entity;

/**
 * One price option on the pay screen, built on the client from a DoorClassEntity.
 */
public class VipPayEntity {
    private String day;
    private String dayDesc;
    private String price;
    /**
     * price and oldPrice are kept as text and shown as given; any arithmetic on them needs parsing
     * first.
     */
    private String oldPrice;
    private String dateType;
    /**
     * Selection flag for the list; keeping just one option checked is up to the code that sets it.
     */
    private boolean check;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
