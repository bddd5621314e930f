package com.normera.zhihuijia.events;

/**
 * 新增/删除人脸
 */
public class FaceEvent {
}
