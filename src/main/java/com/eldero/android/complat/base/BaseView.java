package com.eldero.android.complat.base;

/**
 *  MVP Pattern中，View部分
 */
public interface BaseView {

    /**
     * 显示消息
     */
    void showMessage(String message);

    /**
     * 初始化View
     */
    void initViews();
}
