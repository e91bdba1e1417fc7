/*
 * Cordova plugin that lets page JavaScript open another web container or close the current one,
 * gated by the pagewindow flag that WebviewCountActivity sets in AppConfig.
 */
package com.eldero.android.jssdklib.intent;

import android.text.TextUtils;

import lib.core.base.util.AppConfig;

import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // While the flag is off, every action only shows a toast and returns true, and no callback
        // is sent.
        if (!AppConfig.pageWindowEnabled) {
            ToastUtils.showShort("页面窗口控制组件未被开启");
            return true;
        }
        if ("showOrHiddenNav".equals(action)) {
            // Arguments arrive as top type, URL, nav flag and go-back flag. getString throws
            // JSONException when fewer than four are given.
            openWebView(args.getString(0), args.getString(1), args.getString(2), args.getString(3));
            callbackContext.success("打开新容器成功");
            return true;
        } else if ("closeWebView".equals(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        // Returning false tells Cordova the action is unknown.
        return false;
    }

    private void openWebView(String topType, String pageUrl, String isNav, String goBackFlag) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        WebviewActivity.start(cordova.getActivity(), pageUrl, isNav, goBackFlag, topType);
    }
}
