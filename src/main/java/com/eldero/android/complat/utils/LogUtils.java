/*
 * Thin wrappers over android.util.Log. A settable default tag is used for info-level messages.
 */
package com.eldero.android.complat.utils;

import android.util.Log;

public final class LogUtils {

    /**
     * volatile so a tag set through LogBuilder on one thread is seen by info() on others.
     */
    private static volatile String defaultTag = "complat";

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    /** Logs under the tag set by LogBuilder. */
    public static void info(String message) {
        Log.i(defaultTag, String.valueOf(message));
    }

    /** Sets the default tag for info(). */
    public static class LogBuilder {
        public LogBuilder setTag(String tag) {
            // A null or empty tag is ignored and the previous tag stays.
            if (tag != null && !tag.isEmpty()) {
                defaultTag = tag;
            }
            return this;
        }
    }
}
