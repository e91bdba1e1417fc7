package com.eldero.android.product.component.subscribe.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Gson form of the bookcateslist reply: the list flag and the subscribable resources.
 */
@Keep
public class SubscribeEntity {
    private String flag;
    private List<SubscribeInfoBean> resource;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeInfoBean> getResource() {
        return resource;
    }
}
