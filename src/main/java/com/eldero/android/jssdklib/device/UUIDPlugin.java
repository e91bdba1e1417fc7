/*
 * Returns the device identifier from DeviceUtil to JavaScript for the action "getUUID". When the
 * device-ability flag is off, it shows a toast and answers nothing.
 */
package com.eldero.android.jssdklib.device;

import lib.core.base.util.AppConfig;

import io.reactivex.disposables.Disposable;

import com.eldero.android.complat.utils.DeviceUtil;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取设备唯一标识
 */
public class UUIDPlugin extends CordovaPlugin {
	
	private Disposable subscription;
	
	private void sendUuid(CallbackContext callbackContext){
		// The identifier comes straight from DeviceUtil.getDeviceUuid and is sent as the success
		// value.
		String uuid = DeviceUtil.getDeviceUuid();
		callbackContext.success(uuid);
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		//设备能力组件未开启
		if (!AppConfig.deviceAbilityEnabled) {
			ToastUtils.showShort("设备能力组件未被开启");
			return true;
		}

		if ("getUUID".equals(action)) {
			sendUuid(callbackContext);
			return true;
		}
		// Any other action returns false so Cordova reports it as invalid.
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null) subscription.dispose();
	}
}
