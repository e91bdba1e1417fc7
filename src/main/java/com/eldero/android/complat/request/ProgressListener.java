package com.eldero.android.complat.request;

/**
 * des:进度监听器
 */
public interface ProgressListener {

    //返回当前进度（百分比）
    void onProgress(int progress);

    //返回响应体的总长度（未知时可能为-1）
    void onContentLength(long contentLength);

    //返回下载错误信息
    void onError(String msg);
}
