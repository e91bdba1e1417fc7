// Stand-in for Apache Cordova's CordovaWebView: the web view of a Cordova screen with its plugins.
package org.apache.cordova;

import android.view.View;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    CordovaWebViewEngine getEngine();

    PluginManager getPluginManager();

    CordovaPreferences getPreferences();

    void loadUrl(String url);

    /** Hands a plugin's answer to the page's callback callbackId. */
    void sendPluginResult(PluginResult cr, String callbackId);

    void handleDestroy();
}
