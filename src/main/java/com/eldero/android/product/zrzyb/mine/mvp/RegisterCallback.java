package com.eldero.android.product.zrzyb.mine.mvp;

/**
 * 注册操作的异步结果回调接口。
 */
public interface RegisterCallback {
    /**
     * 回调注册成功
     */
    void onSuccess();
    /**
     * 回调注册失败，并附带错误消息
     */
    void onFailure(String msg);
}
