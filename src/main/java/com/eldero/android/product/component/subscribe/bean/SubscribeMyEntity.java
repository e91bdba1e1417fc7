package com.eldero.android.product.component.subscribe.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Gson form of the mybookcateslist reply: result ("success" or not), message and the user's
 * subscriptions.
 */
@Keep
public class SubscribeMyEntity {
    private String result;
    private String message;
    private List<MySubscribeBean> resource;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<MySubscribeBean> getResource() {
        return resource;
    }
}
