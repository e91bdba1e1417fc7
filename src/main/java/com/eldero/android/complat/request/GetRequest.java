/*
 * Collects query parameters for a GET to its URL and runs it, returning the raw response text to a
 * ResponseCallback on the main thread, optionally bound to a lifecycle event.
 */
package com.eldero.android.complat.request;

import io.reactivex.Observable;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.observer.CallbackObserver;
import com.eldero.android.complat.service.ApiService;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetRequest extends BaseRequest {

    /**
     * Insertion order is kept, so parameters appear in the query in the order they were added;
     * adding a key again replaces its value in the same position.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest addParam(String key, String value) {
        // A null key or value is dropped silently and raises no error.
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public GetRequest addParams(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return this;
    }

    protected <T> Observable<String> observable() {
        ApiService apiService = createService(ApiService.class);
        return apiService.get(baseUrl, params);
    }

    /**
     * 简单get请求
     */
    public void get(ResponseCallback<String> callback) {
        observable()
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<String>(callback));
    }

    /**
     * 带生命周期get请求
     */
    public <E> void getWithLifecycle(LifecycleProvider<E> lifecycle, E lifeEvent, ResponseCallback<String> callback) {
        // When lifeEvent fires, the stream completes without calling either callback method.
        observable()
                .compose(lifecycle.bindUntilEvent(lifeEvent))
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<String>(callback));
    }

}
