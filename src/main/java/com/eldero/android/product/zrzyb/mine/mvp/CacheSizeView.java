package com.eldero.android.product.zrzyb.mine.mvp;

import com.eldero.android.complat.base.BaseView;

/**
 * 缓存大小 UI 更新的视图契约。
 */
public interface CacheSizeView extends BaseView {
    /**
     * 显示当前缓存大小
     */
    void showCacheSize(String cacheSize);
}
