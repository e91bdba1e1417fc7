/*
 * Passes BaseObserver results on to a ResponseCallback and splits an ApiException into its code
 * and message.
 */
package com.eldero.android.complat.observer;

import java.util.Objects;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.exception.ApiException;

public class CallbackObserver<T> extends BaseObserver<T> {

    protected ResponseCallback<T> callback;

    public CallbackObserver(ResponseCallback<T> callback) {
        // A null callback fails here with a NullPointerException, before subscribe starts the
        // request.
        Objects.requireNonNull(callback, "this callback is null!");
        this.callback = callback;
    }

    @Override
    public void onSuccess(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onFailure(ApiException apiException) {
        if (apiException != null){
            callback.onFailure(apiException.getCode(), apiException.getMessage());
        }else {
            // BaseObserver.onError always passes a non-null value, so this -1 fallback covers only
            // direct calls with null.
            callback.onFailure(-1,"This ApiException is Null.");
        }
    }
}
