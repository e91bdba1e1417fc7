// Stand-in for Apache Cordova's CordovaInterface: what a plugin may ask of its host screen.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    void setActivityResultCallback(CordovaPlugin plugin);

    Activity getActivity();

    Object onMessage(String id, Object data);

    ExecutorService getThreadPool();

    /** Runtime permissions: the plugins ask through RxPermissions, so hosts need not serve these. */
    default void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    default void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    default boolean hasPermission(String permission) {
        return false;
    }
}
