/*
 * Wraps an OkHttp response body so that reading it reports progress to a ProgressListener, while
 * the type and length come straight from the wrapped body. The listener gets the total length
 * once, at construction, and then a percentage after each read that returns bytes.
 */
package com.eldero.android.complat.network;

import com.eldero.android.complat.request.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * des:带进度监听能力的ResponseBody
 */
public class ProgressResponseBody extends ResponseBody {
    private ResponseBody delegate;
    private ProgressListener listener;
    /**
     * Built lazily and only once, so repeated calls to source share the same counting stream and
     * the same byte total.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onContentLength(this.delegate.contentLength());
        }
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装Source
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                long bytesRead = super.read(sink, byteCount);
                // The end-of-stream result of -1 is not added, so the total counts only the bytes
                // actually delivered.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                if (listener != null) {
                    // An unknown length (-1) or a length of zero skips reporting, which also
                    // avoids a division by zero. Example: 512 of 2048 bytes read gives 512 * 100 /
                    // 2048 = 25.
                    if (bytesRead != -1 && delegate.contentLength() > 0) {
                        listener.onProgress((int) (totalBytesRead * 100 / delegate.contentLength()));
                    }
                }
                return bytesRead;
            }
        };
    }
}
