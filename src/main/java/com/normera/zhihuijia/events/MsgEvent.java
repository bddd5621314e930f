package com.normera.zhihuijia.events;

/**
 * 消息详情返回更新字段
 */
public class MsgEvent {
}
