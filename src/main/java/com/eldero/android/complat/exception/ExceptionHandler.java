/*
 * Maps a throwable from a request to an ApiException with a fixed code and message, so callbacks
 * get a number and text instead of the raw exception. Types are tested in a fixed order, and any
 * unmatched type falls through to code 1000.
 */
package com.eldero.android.complat.exception;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * des:异常处理统一入口
 */
public class ExceptionHandler {

    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        if (e instanceof HttpException) {            //HTTP错误
            HttpException httpException = (HttpException) e;
            // The text is the HTTP status message of the response, while the code is always 1006.
            apiException = new ApiException(1006, httpException.message());
        } else if (e instanceof JSONException
                || e instanceof ParseException) {     //解析错误
            apiException = new ApiException(1001, "解析错误");
        } else if (e instanceof ConnectException) {  //连接失败
            apiException = new ApiException(1002, "连接失败");
        } else if (e instanceof SSLHandshakeException) {  //证书验证失败
            apiException = new ApiException(1003, "证书验证失败");
        } else if (e instanceof SocketTimeoutException
                || e instanceof ConnectTimeoutException) {   //连接超时
            apiException = new ApiException(1004, "连接超时");
        } else if (e instanceof UnknownHostException) {    //主机地址未知
            // An unknown host gets the same code and text as a refused connection, so a caller
            // cannot tell the two apart.
            apiException = new ApiException(1002, "连接失败");
        } else {                                            //未知错误
            apiException = new ApiException(1000, "未知错误");
        }
        return apiException;
    }

}
