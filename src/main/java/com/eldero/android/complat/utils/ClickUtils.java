package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * Drops repeated clicks: true when the previous call came less than the interval ago.
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime = -1;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime < intervalMillis;
        lastClickTime = now;
        return fast;
    }
}
