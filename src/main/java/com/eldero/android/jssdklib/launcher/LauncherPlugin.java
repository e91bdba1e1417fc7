/*
 * Cordova plugin that answers two JavaScript actions about other apps on the device. One action
 * filters a list of package names down to those AppUtils reports as installed and returns them
 * under "installed". The other launches a named app only if it is installed and reports "result"
 * true or false. Any other action returns false, so Cordova treats it as unsupported.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.utils.AppUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            try {
                JSONArray array = args.optJSONArray(0);
                JSONObject callbackJson = new JSONObject();
                JSONArray installedArray = new JSONArray();
                // The null check in the loop condition turns a missing or non-array first argument
                // into an empty list; e.g. args [["a","b"]] with only "b" installed replies
                // {"installed":["b"]}.
                for (int i=0;array != null && i<array.length();i++) {
                    if (AppUtils.isAppInstalled(array.optString(i))){
                        installedArray.put(array.optString(i));
                    }
                }
                callbackJson.put("installed",installedArray);
                callbackContext.success(callbackJson);
            }catch (JSONException e){
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                String app = args.optString(0);
                JSONObject callbackJson = new JSONObject();
                if (AppUtils.isAppInstalled(app)){
                    AppUtils.launchApp(app);
                    callbackJson.put("result",true);
                }else {
                    callbackJson.put("result",false);
                }
                callbackContext.success(callbackJson);
            }catch (JSONException e){
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
