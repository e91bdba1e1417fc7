// Stand-in for Apache Cordova's engine.SystemWebChromeClient: the page's WebChromeClient.
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
