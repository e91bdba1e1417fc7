package com.eldero.android.complat.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * get请求
     * @param url 请求地址
     * @param params 参数集合
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> params);

    /**
     * post表单
     * @param url 请求地址
     * @param fieldMap 参数集合
     */
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> fieldMap);

    /**
     * post简单json参数上传
     * @param url 请求地址
     * @param requestBody RequestBody请求体
     */
    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody requestBody);

    /**
     * 文件上传
     * @param url 请求地址
     * @param parts Part集合
     */
    @Multipart
    @POST
    Observable<String> upload(@Url String url, @Part List<MultipartBody.Part> parts);

    /**
     * 文件下载
     * @param url 请求地址
     * @param params 参数集合
     */
    @Streaming
    @Headers({"Accept-Encoding: identity"})
    @GET
    Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, String> params);

}
