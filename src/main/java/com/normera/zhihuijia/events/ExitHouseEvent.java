package com.normera.zhihuijia.events;

/**
 * 退出房源
 */
public class ExitHouseEvent {
}
