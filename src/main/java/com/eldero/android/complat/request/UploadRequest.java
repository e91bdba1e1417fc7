/*
 * Builds an ordered list of multipart parts, which can be files, images or plain form fields, and
 * posts them as one multipart request to its URL. Each add method skips null arguments and returns
 * this for chaining. upload or uploadWithLifecycle then sends all the parts gathered so far and
 * returns the response text to a ResponseCallback on the main thread.
 */
package com.eldero.android.complat.request;

import io.reactivex.Observable;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.observer.CallbackObserver;
import com.eldero.android.complat.service.ApiService;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadRequest extends BaseRequest {

    /**
     * Parts go out in the order they were added, and nothing removes them, so a second upload on
     * the same object sends every part again.
     */
    protected List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequest(String url) {
        super(url);
    }

    protected <T> Observable<String> observable() {
        ApiService apiService = createService(ApiService.class);
        return apiService.upload(this.baseUrl, parts);
    }

    /**
     * 添加文件
     */
    public UploadRequest addFile(String name, File file) {
        if (name != null && file != null) {
            // The file is read when the request body is written, not here, so it must still exist
            // when the upload runs.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The file name sent in the part is the file's own name, whatever the name key is.
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), fileBody);
            parts.add(part);
        }
        return this;
    }

    /**
     * 添加多个文件
     */
    public UploadRequest addFiles(Map<String, File> filesMap) {
        if (filesMap == null) return this;
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {
            // Entries are added in the map's iteration order; addFile skips any entry whose key or
            // file is null.
            addFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * 添加图片
     */
    public UploadRequest addImage(String name, File file) {
        if (name != null && file != null) {
            // Declares the wildcard image type for every image and does not check the file's real
            // format.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), fileBody);
            parts.add(part);
        }
        return this;
    }

    /**
     * 添加 form data 参数
     */
    public UploadRequest addFormField(String key, String value) {
        if (key != null && value != null) {
            parts.add(MultipartBody.Part.createFormData(key, value));
        }
        return this;
    }

    /**
     * 简单文件上传
     */
    public void upload(ResponseCallback<String> callback) {
        observable()
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<String>(callback));
    }

    /**
     * 带生命周期文件上传
     */
    public <E> void uploadWithLifecycle(LifecycleProvider<E> lifecycle, E lifeEvent, ResponseCallback<String> callback) {
        observable()
                .compose(lifecycle.bindUntilEvent(lifeEvent))
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<String>(callback));
    }

}
