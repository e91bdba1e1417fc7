package com.eldero.android.complat.network;

import c.a.l;
import c.a.r;

import io.reactivex.android.c.a_2;

public class RxSchedulers {
    /**
     * A single untyped instance is shared, and ioMainTransformer only casts it per type.
     */
    static final r transformer = upstream ->
            ((l) upstream).subscribeOn(c.a.e0.a_2.b()).observeOn(a_2.a());

    public static <T> r<T, T> ioMainTransformer() {
        return (r<T, T>) transformer;
    }
}
