/*
 * Plain value holder that pairs an error code with a message; it is not a Throwable and cannot be
 * thrown.
 */
package com.eldero.android.complat.exception;

/**
 * des:异常处理统一出口
 */
public class ApiException {
    private int code;
    private String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
