/*
 * Keeps the default base URL in a lazily created singleton and hands out new request builders for
 * GET, POST, upload and download. The static factory methods keep no state, and each returned
 * request builds its own Retrofit instance in its constructor. RetrofitClient copies the base URL
 * from getBaseUrl only once, when it is first created, so setBaseUrl must run before the first
 * request is built.
 */
package com.eldero.android.complat.api;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.request.BaseRequest;
import com.eldero.android.complat.request.DownloadRequest;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.request.PostRequest;
import com.eldero.android.complat.request.ProgressListener;
import com.eldero.android.complat.request.UploadRequest;

public class ApiFactory {
    private String baseUrl = "http://api.example/jmp/";
    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private volatile static ApiFactory instance;

    private ApiFactory() {
    }

    public static ApiFactory getInstance() {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 设置全局baseUrl，如果有多个BaseUrl请自行管理
     */
    public ApiFactory setBaseUrl(String baseUrl) {
        // A null or empty argument is ignored, and the previous base URL stays.
        if (!StringUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        return this;
    }

    public static GetRequest newGet(String url) {
        return new GetRequest(url);
    }

    public static PostRequest newPost(String url) {
        return new PostRequest(url);
    }

    public static UploadRequest newUpload(String url) {
        return new UploadRequest(url);
    }

    public static DownloadRequest newDownload(String url) {
        return newDownloadWithListener(url, null);
    }

    public static DownloadRequest newDownloadWithListener(String url, ProgressListener listener) {
        return new DownloadRequest(url, listener);
    }


    public static BaseRequest newBaseRequest() {
        return new BaseRequest();
    }

    public static String getBaseUrl() {
        return ApiFactory.getInstance().baseUrl;
    }
}
