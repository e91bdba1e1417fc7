package com.eldero.android.product.component.subscribe.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Gson form of the bookcatesdimension reply: the list flag and the subscription classes.
 */
@Keep
public class SubscribeClassifyEntity {
    private String flag;
    private List<SubscribeClassifyBean> classes;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeClassifyBean> getClasses() {
        return classes;
    }
}
