// Stand-in for Apache Cordova's CordovaInterfaceImpl: starts a plugin's Activity for a result from the host
// Activity and hands the result back to that plugin.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaInterfaceImpl implements CordovaInterface {
    private static final String CALLBACK_SERVICE = "callbackService";
    protected final Activity activity;
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    protected PluginManager pluginManager;
    protected CordovaPlugin activityResultCallback;
    protected String initCallbackService;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // The plugin already waiting is simply replaced, whereas Cordova first sends it
        // onActivityResult with RESULT_CANCELED.
        activityResultCallback = plugin;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public void onCordovaInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
        if (initCallbackService != null && activityResultCallback == null) {
            activityResultCallback = pluginManager.getPlugin(initCallbackService);
        }
    }

    /** Hands an Activity result to the plugin that asked for it; false when none did. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        // After a restore, a result that arrives before onCordovaInit is dropped here, whereas
        // Cordova keeps it and delivers it from onCordovaInit.
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            outState.putString(CALLBACK_SERVICE, activityResultCallback.getServiceName());
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        initCallbackService = savedInstanceState.getString(CALLBACK_SERVICE);
    }
}
