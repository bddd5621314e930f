package com.normera.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * Every answer of the backend: {code, msg, data}. code 200 means success; otherwise msg says why.
 */
public class BaseEntity<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
