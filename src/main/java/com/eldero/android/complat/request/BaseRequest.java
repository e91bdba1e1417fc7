/*
 * Holds the target URL of one request and the Retrofit instance built for it at construction;
 * subclasses turn the URL into an ApiService call.
 */
package com.eldero.android.complat.request;

import android.text.TextUtils;

import retrofit2.Retrofit;

import com.eldero.android.complat.network.RetrofitClient;

public class BaseRequest {

    protected String baseUrl = "";
    protected Retrofit retrofit;

    public BaseRequest() {
        this("");
    }

    public BaseRequest(String baseUrl) {
        this(baseUrl,null);
    }

    public BaseRequest(String baseUrl,ProgressListener progressListener) {
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        // A listener picks the client that carries the progress interceptor.
        if (progressListener == null){
            retrofit = RetrofitClient.getInstance().createRetrofit();
        }else {
            retrofit = RetrofitClient.getInstance().createProgressRetrofit(progressListener);
        }
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
