// Stand-in for Apache Cordova's CordovaWebViewEngine: the view that renders the page and carries the bridge.
package org.apache.cordova;

import android.view.View;

public interface CordovaWebViewEngine {
    void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager);

    View getView();

    void loadUrl(String url);

    /** Runs script in the page (the way answers reach cordova.js). */
    void evaluateJavascript(String js);

    void destroy();
}
