/*
 * Builds Retrofit instances that return string or raw bodies as RxJava 2 observables, each on a
 * fresh OkHttp client with 30-second connect, write and read timeouts. The singleton holds only
 * the base URL, copied from ApiFactory on first use, and every create call builds a new client and
 * a new Retrofit. The progress variant adds a network interceptor for the listener on top of the
 * same server-override and logging interceptors.
 */
package com.eldero.android.complat.network;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.ProgressListener;
import com.eldero.android.complat.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * des:Retrofit创建器
 */
public class RetrofitClient {

    /**
     * Set once in the constructor, so later calls to ApiFactory.setBaseUrl do not reach it.
     */
    private String baseUrl;
    private volatile static RetrofitClient instance;

    private RetrofitClient() {
        this.baseUrl = ApiFactory.getBaseUrl();
    }

    //日志拦截器
    private HttpLoggingInterceptor createLoggingInterceptor() {
        // Sends every log line to LogUtils under one tag; at the BODY level, headers and full
        // bodies of requests and responses are logged.
        HttpLoggingInterceptor.Logger logger = message -> LogUtils.log("complat_http",message);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    //服务器替换拦截器：设置了 jmportal.server（如 http://127.0.0.1:PORT）时，每个请求的 scheme/host/port 换成它
    private Interceptor createServerInterceptor() {
        return chain -> {
            Request request = chain.request();
            // The property is read again on each request, so it can change at run time; when it is
            // unset, the empty string fails to parse and the request goes out unchanged.
            HttpUrl server = HttpUrl.parse(System.getProperty("jmportal.server", ""));
            if (server == null) {
                return chain.proceed(request);
            }
            // Only the scheme, host and port change, and the path, query and headers stay.
            // Example: with the property set to an http URL on port 8080, an https request for
            // /a?b=1 goes to that host over http on port 8080, still for /a?b=1.
            HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logger sees the URL
        // after the server override.
        return builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(createServerInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .build();
    }

    private OkHttpClient createProgressClient(ProgressListener progressListener) {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(progressListener);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A network interceptor runs after both application interceptors, and it sees the response
        // as it is read from the connection.
        return builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(progressInterceptor)
                .addInterceptor(createServerInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .build();
    }

    public Retrofit.Builder newRetrofitBuilder() {
        // The scalars converter turns response bodies into String; a ResponseBody return type, as
        // used for downloads, passes through without a converter.
        return new Retrofit.Builder()
                .client(createClient())
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public Retrofit.Builder newProgressRetrofitBuilder(ProgressListener progressListener) {
        return new Retrofit.Builder()
                .client(createProgressClient(progressListener))
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public Retrofit createRetrofit() {
        return newRetrofitBuilder().build();
    }

    public Retrofit createProgressRetrofit(ProgressListener progressListener) {
        return newProgressRetrofitBuilder(progressListener).build();
    }
}
