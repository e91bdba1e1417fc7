package com.eldero.android.product.zrzyb.mine.mvp;

/**
 * 登录操作的异步结果回调接口。
 */
public interface LoginCallback {
    /**
     * 回调登录成功
     */
    void onSuccess();
    /**
     * 回调登录失败，并附带错误消息
     */
    void onFailure(String msg);
}
