/*
 * Base for Cordova plugins: it saves the CallbackContext of each execute call in a field, then
 * hands the action to the subclass's executeAction.
 */
package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseCordovaPlugin extends CordovaPlugin {
    protected CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Each call replaces the previous context, so subclasses reply to the latest call.
        this.callbackContext = callbackContext;
        return executeAction(action, args);
    }

    protected abstract boolean executeAction(String action, JSONArray args) throws JSONException;
}
