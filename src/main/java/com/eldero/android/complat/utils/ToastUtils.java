/*
 * Shows short toasts through one shared Toast reference, cancelling the previous toast before
 * showing the next. Every read and write of that reference happens inside a runnable on the main
 * thread: runOnMain runs it at once when already there and posts it otherwise. The application
 * context comes from SdkInitializer.getApp.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One short toast at a time; a new one replaces the one showing. Callable from any thread.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        if (text == null) {
            return;
        }
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(SdkInitializer.getApp(), text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void showShort(int resId) {
        // The string is resolved on the calling thread; only the display is moved to the main
        // thread.
        showShort(SdkInitializer.getApp().getString(resId));
    }

    public static void cancel() {
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
