package com.normera.zhihuijia.events;

/**
 * 增删家人
 */
public class MemberEvent {
}
