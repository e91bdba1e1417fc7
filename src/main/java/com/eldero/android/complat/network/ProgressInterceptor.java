/*
 * Adds download progress reporting to OkHttp responses by swapping each response's body for a
 * ProgressResponseBody that reports to the listener given at construction. Responses without a
 * body pass through unchanged.
 */
package com.eldero.android.complat.network;

import com.eldero.android.complat.request.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that wraps each response body in a ProgressResponseBody reporting to the listener.
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // There is nothing to wrap without a body, so the response is returned as it is.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
