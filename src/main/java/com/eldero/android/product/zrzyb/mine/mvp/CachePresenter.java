/*
 * Connects a CacheSizeView to CacheManager. computeCache asks for the image cache size and hands
 * the text to the view. clearCache wipes the caches and, once that succeeds, recomputes the size
 * and shows a toast. Both results arrive on the main thread, and the view is checked each time
 * because it may already be detached.
 */
package com.eldero.android.product.zrzyb.mine.mvp;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 缓存管理的展示者实现，基于 {@link CacheManager}。
 */
public class CachePresenter extends Presenter<CacheSizeView, ActivityEvent> {
    /**
     * Each presenter owns one manager; the manager holds no state, so sharing it between calls is
     * harmless.
     */
    private CacheManager cacheManager = new CacheManager();
    /**
     * 执行异步缓存清除，并在成功后重新计算大小。
     */
    public void clearCache() {
        cacheManager.clearCache(new CacheCallback() {
            @Override
            public void onResult(String cacheSize) {
            }
            @Override
            public void onSuccess() {
                // Recomputing here keeps the displayed size in step with the emptied folder. The
                // toast is shown whether or not a view is attached.
                computeCache();
                ToastUtils.showShort(R.string.navigation_clearcache_success);
            }
        });
    }
    /**
     * 执行异步缓存大小计算。
     */
    public void computeCache() {
        cacheManager.computeCacheSize(new CacheCallback() {
            @Override
            public void onResult(String cacheSize) {
                // The view may have been detached while the size task ran, so nothing is shown
                // then.
                if (getView() != null) {
                    getView().showCacheSize(cacheSize);
                }
            }
            @Override
            public void onSuccess() {
            }
        });
    }
}
