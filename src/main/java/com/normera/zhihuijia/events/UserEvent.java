package com.normera.zhihuijia.events;

/**
 * 登陆成功/更改用户信息
 */
public class UserEvent {
}
