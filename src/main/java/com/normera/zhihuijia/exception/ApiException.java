package com.normera.zhihuijia.exception;

/**
 * A failed backend call: the response code and the server's message.
 */
public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
