package com.eldero.android.complat.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Holds the application the complat layer works for; init is called from BaseApplication.onCreate.
 */
public final class SdkInitializer {

    @SuppressLint("StaticFieldLeak")
    private static Application app;

    private SdkInitializer() {
    }

    public static void init(Application application) {
        app = application;
    }

    /**
     * The application given to init, or, before init, the process's current application.
     */
    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("SdkInitializer.init was not called", e);
            }
        }
        return app;
    }
}
