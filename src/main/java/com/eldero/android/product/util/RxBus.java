package com.eldero.android.product.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** App-wide event bus: events are posted under a tag and observed by tag. */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<RxEvent> bus = PublishSubject.<RxEvent>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void postTagEvent(String tag, Object content) {
        bus.onNext(new RxEvent(tag, content));
    }

    public Observable<RxEvent> observeTag(final String tag) {
        return bus.filter(event -> tag.equals(event.tag));
    }
}
