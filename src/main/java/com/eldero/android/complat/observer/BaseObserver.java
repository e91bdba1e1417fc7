/*
 * Adapts an RxJava Observer to a success and failure pair: each next item goes to onSuccess, and
 * an error is first mapped through ExceptionHandler. onSubscribe keeps no Disposable, and
 * onComplete does nothing.
 */
package com.eldero.android.complat.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.eldero.android.complat.exception.ApiException;
import com.eldero.android.complat.exception.ExceptionHandler;

public abstract class BaseObserver<T> implements Observer<T> {
    public abstract void onSuccess(T t);

    public abstract void onFailure(ApiException apiException);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException apiException = ExceptionHandler.handleException(e);
        onFailure(apiException);
    }

    @Override
    public void onComplete() {
    }
}
