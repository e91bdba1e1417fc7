/*
 * Downloads a URL as a streamed body, writes it to a file and hands the File to a ResponseCallback
 * on the main thread. The constructor passes the listener up, so the Retrofit client carries the
 * progress interceptor, and the same listener hears save errors. The target directory and file
 * name have defaults and can be changed through setters, which must run before download. A failed
 * save becomes an IOException in the stream and reaches the callback through ExceptionHandler.
 */
package com.eldero.android.complat.request;

import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.observer.CallbackObserver;
import com.eldero.android.complat.service.ApiService;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * des:文件下载
 */
public class DownloadRequest extends BaseRequest {

    protected Map<String, String> params = new LinkedHashMap<>();
    private ProgressListener listener;
    private String fileName;
    private String saveDir;

    public DownloadRequest(String url, ProgressListener listener) {
        super(url,listener);
        this.listener = listener;
        this.saveDir = FileUtils.getPublicDir(Environment.DIRECTORY_DOWNLOADS);
        this.fileName = "download_file.tmp";
    }

    protected <T> Observable<ResponseBody> downloadObservable() {
        ApiService apiService = createService(ApiService.class);
        // The download endpoint is streaming, so the body is not buffered in memory, and bytes
        // come off the network only while saveFile reads them.
        return apiService.download(this.baseUrl, params);
    }

    /**
     * 文件下载
     */
    public void download(ResponseCallback<File> callback) {
        // The map below therefore does both the network reading and the disk writing on a
        // computation thread, and only the finished File moves to the main thread.
        downloadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        //IO保存文件
                        File file = saveFile(responseBody.byteStream(), saveDir, fileName);
                        if (file == null) {
                            // Turns the null from saveFile into an error; IOException matches none
                            // of the ExceptionHandler cases, so the callback gets code 1000.
                            throw new IOException("Failed to save downloaded file");
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<File>(callback));
    }

    /**
     * 带生命周期文件下载
     */
    public <E> void downloadWithLifecycle(LifecycleProvider<E> lifecycle, E lifeEvent, ResponseCallback<File> callback) {
        // When lifeEvent arrives the stream completes and neither callback method runs; the later
        // ioMainTransformer still starts the call on the IO scheduler and delivers on the main
        // thread.
        downloadObservable()
                .compose(lifecycle.bindUntilEvent(lifeEvent))
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        //IO保存文件
                        File file = saveFile(responseBody.byteStream(), saveDir, fileName);
                        if (file == null) {
                            throw new IOException("Failed to save downloaded file");
                        }
                        return file;
                    }
                })
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CallbackObserver<File>(callback));
    }

    /**
     * IO保存文件
     *
     * @return 下载完成的文件
     */
    public File saveFile(InputStream in, String destDirPath, String destFileName) {
        File file = null;
        FileOutputStream out = null;
        // Copies through a 2048-byte buffer; FileOutputStream truncates an existing file of the
        // same name, so a repeated download overwrites it.
        byte[] buf = new byte[2048];
        int len = 0;
        try {
            File destDir = new File(destDirPath);
            if (!destDir.exists()) {
                // If the directory still does not exist, opening the output stream throws an
                // IOException and the save returns null.
                destDir.mkdirs();
            }
            file = new File(destDir, destFileName);
            out = new FileOutputStream(file);
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("IOException");
            }
            e.printStackTrace();
            return null;
        } finally {
            // Closing the input also closes the response body stream; errors on close are only
            // printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public DownloadRequest setSaveDir(String saveDir) {
        if (!TextUtils.isEmpty(saveDir)) {
            this.saveDir = saveDir;
        }
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        return this;
    }


}
