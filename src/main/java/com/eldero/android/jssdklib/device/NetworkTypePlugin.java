/*
 * Returns the current network type string from NetworkUtil to JavaScript for the action
 * "getNetworkType". It does this only when the device-ability flag is on.
 */
package com.eldero.android.jssdklib.device;

import lib.core.base.util.AppConfig;

import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取网络类型
 */
public class NetworkTypePlugin extends CordovaPlugin {
	
	//获取网络类型
	private void sendNetworkType(CallbackContext callbackContext) {
		String type = NetworkUtil.getNetworkType();
		callbackContext.success(type);	
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		//设备能力组件未开启
		if (!AppConfig.deviceAbilityEnabled) {
			ToastUtils.showShort("设备能力组件未被开启");
			// When the flag is off, it returns true with no callback, so the caller gets no
			// answer.
			return true;
		}

		if ("getNetworkType".equals(action)) {
			sendNetworkType(callbackContext);
			return true;
		}
		// Other action names return false, so Cordova reports them as unknown.
		return false;
	}
}
