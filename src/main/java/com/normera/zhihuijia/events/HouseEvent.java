package com.normera.zhihuijia.events;

/**
 * 申请房源成功
 */
public class HouseEvent {
}
