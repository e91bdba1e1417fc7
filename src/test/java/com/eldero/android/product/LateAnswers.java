package com.eldero.android.product;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * Robolectric hook, run as each test's environment starts to be built: the last test's screens may still have
 * network answers on their way to the main looper. One that lands while the new environment has no
 * instrumentation yet fails the new test, so this waits until they stop coming; the looper reset then drops them.
 */
public class LateAnswers implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            return;
        }
        ShadowPausedMessageQueue queue = Shadow.extract(main.getQueue());
        long end = System.currentTimeMillis() + 3000;
        int size = -1;
        long quietSince = 0;
        while (System.currentTimeMillis() < end) {
            int now = queue.internalGetSize();
            if (now != size) {
                size = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 250) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
