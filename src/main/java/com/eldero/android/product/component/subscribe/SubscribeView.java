/*
 * Callbacks SubscribePresenter uses to give the screen subscriptions, categories, resources,
 * errors and subscribe results; index and type in the subscribe callbacks echo the position and
 * operation passed to subscribe2.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.List;

public interface SubscribeView extends BaseView {

    void showMySubscribeInfos(List<SubscribeInfoBean> list);

    void showClassifies(List<SubscribeClassifyBean> list);

    void showError(String s);

    void onSubscribeSuccess(int index, int type);

    void hideLoading();

    void onSubscribeFailure(int index, int type);

    void showBookResources(List<SubscribeInfoBean> list);
}
