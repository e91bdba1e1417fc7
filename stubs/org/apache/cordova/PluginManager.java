// Stand-in for Apache Cordova's PluginManager: creates the plugins named in config.xml (on first use, or at
// start when onload) and runs CordovaPlugin.execute for each bridge call exec(service, action, callbackId,
// argsJson) the page's cordova.js sends. While CordovaWebViewImpl.isvalid is false (the JS-SDK licence check
// has not passed) every call is refused with an error answer.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    /** The answer a page gets while the JS-SDK licence check has not passed. */
    public static final String REFUSED = "JSSDK鉴权未通过";

    private final CordovaWebView app;
    private final CordovaInterface ctx;
    private final Map<String, PluginEntry> entryMap = new LinkedHashMap<>();
    private final Map<String, CordovaPlugin> pluginMap = new LinkedHashMap<>();

    public PluginManager(CordovaWebView cordovaWebView, CordovaInterface cordova, Collection<PluginEntry> pluginEntries) {
        this.app = cordovaWebView;
        this.ctx = cordova;
        for (PluginEntry entry : pluginEntries) {
            entryMap.put(entry.service, entry);
        }
    }

    /** Creates the plugins marked onload. */
    public void init() {
        for (PluginEntry entry : entryMap.values()) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
    }

    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        if (!CordovaWebViewImpl.isvalid) {
            callbackContext.error(REFUSED);
            return;
        }
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            if (!plugin.execute(action, new JSONArray(rawArgs == null || rawArgs.isEmpty() ? "[]" : rawArgs), callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, String.valueOf(e.getMessage())));
        }
    }

    public synchronized CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = pluginMap.get(service);
        if (plugin == null) {
            PluginEntry entry = entryMap.get(service);
            if (entry == null) {
                return null;
            }
            try {
                plugin = (CordovaPlugin) Class.forName(entry.pluginClass).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
            plugin.privateInitialize(service, ctx, app, app.getPreferences());
            pluginMap.put(service, plugin);
        }
        return plugin;
    }

    public void onDestroy() {
        for (CordovaPlugin plugin : pluginMap.values()) {
            plugin.onDestroy();
        }
    }
}
