package com.eldero.android.product.zrzyb.mine.mvp;

/**
 * 通用操作的异步结果回调接口。
 */
public interface ResultCallback {
    /**
     * 回调操作成功
     */
    void onSuccess();
    /**
     * 回调操作失败，并附带错误消息
     */
    void onFailure(String msg);
}
