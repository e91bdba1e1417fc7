// Stand-in for Apache Cordova's engine.SystemExposedJsApi: the object the page's cordova.js reaches as
// window._cordovaNative; exec() hands one bridge call to the PluginManager.
package org.apache.cordova.engine;

import android.webkit.JavascriptInterface;

import org.apache.cordova.PluginManager;

public class SystemExposedJsApi {
    private final PluginManager pluginManager;

    SystemExposedJsApi(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    @JavascriptInterface
    public String exec(String service, String action, String callbackId, String arguments) {
        pluginManager.exec(service, action, callbackId, arguments);
        return "";
    }
}
