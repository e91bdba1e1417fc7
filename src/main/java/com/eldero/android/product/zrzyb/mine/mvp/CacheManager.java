/*
 * Runs two jobs on AsyncTask's shared thread pool. One empties the directory PathUtils resolves
 * for an empty sub-path and clears the image loader's cache. The other measures the
 * image_manager_disk_cache folder under the app cache directory and turns its byte count into
 * text. Each job reports through the CacheCallback from onPostExecute, which AsyncTask runs on the
 * main thread. The class keeps no state, and nothing orders the two calls against each other.
 */
package com.eldero.android.product.zrzyb.mine.mvp;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PathUtils;
import com.eldero.android.complat.utils.SdkInitializer;

import java.io.File;

/**
 * 管理应用程序缓存的工具类。
 */
public class CacheManager {

    /**
     * 异步清除缓存文件和图片缓存。
     * 结果通过 {@link CacheCallback#onSuccess()} 发送。
     */
    public void clearCache(final CacheCallback callback) {
        // Declared inside the method so the task can use the final callback parameter.
        class ClearCacheTask extends AsyncTask<Integer, Integer, Boolean> {
            @Override
            protected Boolean  doInBackground(Integer... integers) {
                // The result of this deletion is not checked, so the task still returns true and
                // onSuccess still fires if some files remain.
                FileUtils.deleteAllInDir(PathUtils.getPath(""));
                ImageLoaderHelper.clearCache(SdkInitializer.getApp());
                return true;
            }
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Only onSuccess is invoked by this task; onResult is never called from the clear
                // path.
                callback.onSuccess();
            }
        }
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        new ClearCacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 异步计算图片磁盘缓存目录的大小。
     * 结果通过 {@link CacheCallback#onResult(String)} 发送。
     */
    public void computeCacheSize(final CacheCallback callback) {
        class CacheSizeTask extends AsyncTask<Integer, Integer, String> {
            @Override
            protected String doInBackground(Integer... integers) {
                String cacheSize = "";
                File file = SdkInitializer.getApp().getCacheDir();
                // With no cache directory the empty string is reported as the size.
                if (file == null) {
                    return cacheSize;
                }
                String path = file.toString() + "/image_manager_disk_cache";
                long size = FileUtils.getDirLength(path);
                // A length of -1 is skipped, so the caller again receives the empty string.
                if (size != -1) {
                    cacheSize = formatSize(size);
                }
                return cacheSize;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                callback.onResult(s);
            }
        }
        new CacheSizeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 将字节数格式化为带单位的字符串（例如 100.00KB、1.25MB）。
     */
    @SuppressLint("DefaultLocale")
    private static String formatSize(long size) {
        // A negative size returns a fixed message text instead of a size.
        if (size < 0) {
            return "shouldn't be less than zero!";
        }
        if (size < 1024) {
            // 0.0005 is added before rounding to two places. A size of 0 formats as "0.00B" and is
            // turned into "", so an empty cache shows no text. A size of 5 gives "5.00B".
            String tmpStr = String.format("%.2fB", (double) size + 0.0005);
            return "0.00B".equals(tmpStr) ? "" : tmpStr;
        }
        if (size < 1024 * 1024) {
            // Example: 102400 bytes / 1024 = 100.0, which formats as "100.00KB". String.format
            // uses the device's default locale, so the decimal separator can differ.
            return String.format("%.2fKB", (double) size / 1024 + 0.0005);
        }
        if (size < 1024 * 1024 * 1024) {
            // Example: 1310720 bytes / 1048576 = 1.25, which gives "1.25MB". The int product
            // 1024*1024*1024 still fits in an int, so the limits stay correct.
            return String.format("%.2fMB", (double) size / (1024 * 1024) + 0.0005);
        }
        return String.format("%.2fGB", (double) size / (1024 * 1024 * 1024) + 0.0005);
    }
}
