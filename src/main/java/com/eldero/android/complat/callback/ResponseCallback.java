package com.eldero.android.complat.callback;

/**
 * des:请求回调
 */
public abstract class ResponseCallback<T> {
    /**
     * 请求成功的回调
     */
    public abstract void onSuccess(T t);

    /**
     * 请求失败的回调
     */
    public abstract void onFailure(int code, String e);
}
