package com.eldero.android.product.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** A seconds countdown on the main thread: emits seconds-1, ..., 1, 0 one second apart, then completes. */
public class Countdown {

    public static Observable<Integer> countdown(int seconds) {
        final int total = Math.max(seconds, 0);
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(total)
                .map(tick -> total - 1 - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
