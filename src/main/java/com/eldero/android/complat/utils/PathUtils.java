package com.eldero.android.complat.utils;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    /** A path inside the app's cache directory ("" gives the cache directory itself). */
    public static String getPath(String child) {
        File dir = SdkInitializer.getApp().getCacheDir();
        return child == null || child.isEmpty() ? dir.getAbsolutePath() : new File(dir, child).getAbsolutePath();
    }
}
