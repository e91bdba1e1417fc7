package com.eldero.android.complat.network;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Gives one shared transformer that subscribes upstream on the IO scheduler and delivers on the
 * Android main thread; the raw cast holds for any T because the transformer never touches the
 * values.
 */
public class RxSchedulers {
    static final ObservableTransformer transformer = upstream ->
            ((Observable) upstream).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return (ObservableTransformer<T, T>) transformer;
    }
}
