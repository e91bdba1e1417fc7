/*
 * Callbacks ZRServicePresenter makes into the screen: resource sections, subscribed services with
 * the tag given to loadMyServices, subscription results ("1" for success, otherwise a message) and
 * load failures.
 */
package com.eldero.android.product.zrzyb.service;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.resource.ResourceBean;

import java.util.List;

public interface ZRServiceView extends BaseView {
    void showResources(List<ResourceBean> resources);
    void showMyServices(List<LightAppBean> lightApps, String tag);
    void onSubscribeResult(String msg);
    void onUnsubscribeResult(String msg);
    void showLoadFailed();
}
