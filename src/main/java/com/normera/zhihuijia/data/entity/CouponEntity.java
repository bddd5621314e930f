/*
 * Read-only holder of one coupon's display values: every field has only a getter, and no
 * constructor sets them.
 */
package com.normera.zhihuijia.data.entity;

/**
 * A coupon the user holds. cStatus "0" unused, "1" used, else expired.
 */
public class CouponEntity {
    private String couponTitle;
    /**
     * Prices are kept as text, so any sum, or any comparison with useMinPrice, needs parsing
     * first.
     */
    private String couponPrice;
    private String useMinPrice;
    private String endTime;
    private String cStatus;

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getUseMinPrice() {
        return useMinPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getcStatus() {
        return cStatus;
    }
}
