// Stand-in for the DefenseCrash crash guard (com.android.tony.defenselib.DefenseCrash), written from the app's
// calls: initialize() then install(IExceptionHandler). It installs a default uncaught-exception handler that
// reports every escaped exception to the app's callbacks instead of killing the process: a worker thread just
// ends; the main thread re-enters its message loop ("safe mode") and keeps serving, reporting each later crash.
package com.android.tony.defenselib;

import android.os.Looper;

import com.android.tony.defenselib.handler.IExceptionHandler;

public final class DefenseCrash {

    private static boolean initialized;
    private static IExceptionHandler exceptionHandler;
    private static boolean installed;

    private DefenseCrash() {
    }

    public static void initialize() {
        initialized = true;
    }

    public static void install(IExceptionHandler handler) {
        if (!initialized) {
            throw new IllegalStateException("DefenseCrash.initialize() must be called before install()");
        }
        exceptionHandler = handler;
        if (!installed) {
            installed = true;
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> onUncaught(thread, throwable));
        }
    }

    private static void onUncaught(Thread thread, Throwable throwable) {
        report(thread, throwable);
        if (thread == Looper.getMainLooper().getThread() && Thread.currentThread() == thread && threadIsDying()) {
            if (exceptionHandler != null) {
                exceptionHandler.onEnterSafeMode();
            }
            // The main loop was left by the exception: keep the main thread serving its queue.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    report(thread, e);
                }
            }
        }
    }

    /** True when the JVM hands over the exception because the thread's run ended with it (not a direct call). */
    private static boolean threadIsDying() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if ("java.lang.Thread".equals(element.getClassName())
                    && "dispatchUncaughtException".equals(element.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    private static void report(Thread thread, Throwable throwable) {
        IExceptionHandler handler = exceptionHandler;
        if (handler == null) {
            return;
        }
        if (fromActivityLifecycle(throwable)) {
            handler.onMayBeBlackScreen(throwable);
        }
        handler.onCaughtException(thread, throwable, false);
    }

    private static boolean fromActivityLifecycle(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String cls = element.getClassName();
                String method = element.getMethodName();
                if (("android.app.ActivityThread".equals(cls) || "android.app.Instrumentation".equals(cls))
                        && method.matches("(handle|perform|callActivityOn)\\w*")
                        && (method.contains("Activity") || method.startsWith("callActivityOn"))) {
                    return true;
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
