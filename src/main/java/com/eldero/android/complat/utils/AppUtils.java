/*
 * Checks whether a package is installed and starts its launcher activity, using the application's
 * PackageManager.
 */
package com.eldero.android.complat.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Only the lookup's success matters. NameNotFoundException is the not-installed
            // signal.
            SdkInitializer.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the app's launcher activity; false when it has none. */
    public static boolean launchApp(String packageName) {
        Intent intent = SdkInitializer.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkInitializer.getApp().startActivity(intent);
        return true;
    }
}
