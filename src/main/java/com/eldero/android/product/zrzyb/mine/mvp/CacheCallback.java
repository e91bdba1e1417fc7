package com.eldero.android.product.zrzyb.mine.mvp;

/**
 * 缓存相关操作的异步结果回调接口。
 */
public interface CacheCallback {
    /**
     * 回调缓存大小（格式化字符串，无法获取时为空串）
     */
    void onResult(String cacheSize);
    /**
     * 回调操作成功
     */
    void onSuccess();
}
