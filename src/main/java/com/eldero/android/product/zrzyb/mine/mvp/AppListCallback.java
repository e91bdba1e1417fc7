package com.eldero.android.product.zrzyb.mine.mvp;

import java.util.List;

import com.eldero.android.product.component.lightapp.LightAppBean;

/**
 * 当应用列表加载完成时用于通知调用者的回调接口。
 */
public interface AppListCallback {
    /**
     * 在应用加载完成后调用，失败或无数据时传入 null
     */
    void onLoaded(List<LightAppBean> appList);
}
