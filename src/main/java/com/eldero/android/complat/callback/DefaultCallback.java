package com.eldero.android.complat.callback;

/**
 * des:请求回调简单封装
 */
public abstract class DefaultCallback<T> extends ResponseCallback<T>{
}
