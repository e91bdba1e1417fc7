// Stand-in for Apache Cordova's CordovaActivity: a plain Activity showing a page in a CordovaWebView. onCreate
// reads config.xml (preferences, plugin entries); init() builds the web view (makeWebView), its views
// (createViews) and the plugins; results of Activities started by plugins go back to those plugins.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.ArrayList;

public class CordovaActivity extends Activity {
    protected CordovaWebView appView;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadConfig();
        super.onCreate(savedInstanceState);
        cordovaInterface = makeCordovaInterface();
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
    }

    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getIntent().getExtras());
        pluginEntries = parser.getPluginEntries();
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        return new CordovaInterfaceImpl(this);
    }

    protected void init() {
        appView = makeWebView();
        createViews();
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    /**
     * This always builds the system engine, whereas Cordova's CordovaActivity builds the engine
     * class named by the "webview" preference and falls back to the system one.
     */
    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(new SystemWebViewEngine(new SystemWebView(this)));
    }

    protected void createViews() {
        setContentView(appView.getView());
        appView.getView().requestFocusFromTouch();
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        cordovaInterface.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only destroy reaches the web view and its plugins here; unlike Cordova's CordovaActivity,
     * this stub has no onPause, onResume, onStart, onStop or onNewIntent that pass the event on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.handleDestroy();
        }
    }
}
