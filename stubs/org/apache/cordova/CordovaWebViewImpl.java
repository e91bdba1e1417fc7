// Stand-in for the modified Apache Cordova CordovaWebViewImpl the app was built on: ties the engine to the
// plugins and carries the JS-SDK licence flag isvalid (written by SdkAuthChecker; while it is false the
// PluginManager refuses every plugin call). Answers reach the page as
// cordova.callbackFromNative(callbackId, isSuccess, status, [message], keepCallback), on the main thread.
package org.apache.cordova;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    /** The JS-SDK licence check's answer; plugin calls are refused while false. */
    public static boolean isvalid = false;

    private final CordovaWebViewEngine engine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CordovaInterface cordova;
    private PluginManager pluginManager;
    private CordovaPreferences preferences;

    public CordovaWebViewImpl(CordovaWebViewEngine cordovaWebViewEngine) {
        this.engine = cordovaWebViewEngine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException();
        }
        this.cordova = cordova;
        this.preferences = preferences;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(this, cordova, pluginManager);
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return cordova != null;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public CordovaWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    @Override
    public void sendPluginResult(PluginResult cr, String callbackId) {
        int status = cr.getStatus();
        boolean success = status == PluginResult.Status.OK.ordinal() || status == PluginResult.Status.NO_RESULT.ordinal();
        final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + "," + status
                + ",[" + cr.getMessage() + "]," + cr.getKeepCallback() + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            engine.evaluateJavascript(js);
        } else {
            mainHandler.post(() -> engine.evaluateJavascript(js));
        }
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        engine.destroy();
    }
}
