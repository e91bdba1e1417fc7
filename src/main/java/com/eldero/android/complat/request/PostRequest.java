/*
 * Sends a POST to its URL as a JSON string, a prepared RequestBody or form fields, and returns the
 * raw response text to a ResponseCallback on the main thread, optionally bound to a lifecycle
 * event.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    protected Map<String, Object> params = new LinkedHashMap<>();
    protected RequestBody body;
    protected String json;

    public PostRequest(String url) {
        super(url);
    }

    protected <T> Observable<String> observable() {
        // Only one payload is used, in this order: a non-empty json first, then body, then the
        // form params. Example: with json set and two form params added, only the json is sent.
        if (json != null && !"".equals(json)) {
            // The string is sent as it is, with a UTF-8 JSON content type, and it is not checked.
            RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.json);
            return createService(ApiService.class).postBody(baseUrl, rb);
        } else {
            RequestBody body = this.body;
            ApiService apiService = createService(ApiService.class);
            // Without a body, the params map is sent form-encoded, even when it is empty.
            return body != null ? apiService.postBody(baseUrl, this.body) : apiService.postForm(baseUrl, params);
        }

    }

    /**
     * 简单post请求
     */
    public void post(ResponseCallback<String> callback) {
        observable()
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<String>(callback));
    }

    /**
     * 带生命周期post请求
     */
    public <E> void postWithLifecycle(LifecycleProvider<E> lifecycle, E lifeEvent, ResponseCallback<String> callback) {
        observable()
                .compose(lifecycle.bindUntilEvent(lifeEvent))
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<String>(callback));
    }

    /**
     * 添加表单post参数
     */
    public PostRequest addParam(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }
}
