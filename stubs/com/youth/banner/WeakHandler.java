// Stand-in for the banner library's WeakHandler (com.youth.banner.WeakHandler): posts runnables to the main
// thread and takes them back; the members the app calls.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
