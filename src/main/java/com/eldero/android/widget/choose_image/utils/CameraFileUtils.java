/*
 * Creates a new empty jpg file for a camera shot, falling back to the cache directory when the
 * external pictures directory is unavailable or cannot be created.
 */
package com.eldero.android.widget.choose_image.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照用的临时图片文件
 */
public class CameraFileUtils {

    /** 在应用的图片目录（无外部存储时为缓存目录）下新建一个空的 jpg 文件 */
    public static File createTempFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        // File.createTempFile inserts a unique number between this prefix and ".jpg", so two calls
        // within the same second still get distinct files.
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_";
        return File.createTempFile(name, ".jpg", dir);
    }
}
