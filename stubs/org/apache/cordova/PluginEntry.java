// Stand-in for Apache Cordova's PluginEntry (the app used a modified Cordova; see DESIGN.md 4):
// one <feature> of res/xml/config.xml - the service name the page calls and the plugin class behind it.
package org.apache.cordova;

public class PluginEntry {
    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
