/*
 * Reads the screen width in pixels from the application's display metrics.
 */
package com.eldero.android.complat.utils;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return SdkInitializer.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
