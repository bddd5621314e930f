/*
 * Event carrying the id of the house whose payment succeeded.
 */
package com.normera.zhihuijia.events;

/**
 * 支付成功
 */
public class PayEvent {
    private String houseId;

    public PayEvent(String houseId) {
        this.houseId = houseId;
    }
}
