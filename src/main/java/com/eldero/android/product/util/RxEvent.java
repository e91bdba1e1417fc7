package com.eldero.android.product.util;

/** One event posted on the {@link RxBus}: its tag and the payload the poster gave. */
public class RxEvent {

    public final String tag;

    public Object content;

    public RxEvent(String tag, Object content) {
        this.tag = tag;
        this.content = content;
    }
}
