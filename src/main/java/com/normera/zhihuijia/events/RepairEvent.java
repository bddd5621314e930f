package com.normera.zhihuijia.events;

/**
 * 添加/删除报事报修
 */
public class RepairEvent {
}
