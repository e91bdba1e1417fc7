/*
 * Callbacks the presenter uses to report how each request ended; each of refresh, load-more and
 * submit has one success and one failure method, and the activity implements them.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 结构说明：意见反馈相关接口
 */
public interface OpinionView extends BaseView {
    void onRefreshSucceeded(List<Opinion> opinions);

    void onRefreshFailed();

    void onLoadMoreSucceeded(List<Opinion> opinions);

    void onLoadMoreFailed();

    void onSubmitSucceeded(String messageString);

    void onSubmitFailed(String message);
}
