/*
 * Turns three JavaScript actions into Android intents for placing a call, writing an SMS and
 * writing an email. execute first checks the device-ability flag, then picks a helper by action
 * name and passes it the first argument. Each helper builds its intent through IntentFactory and
 * starts it from the Cordova activity. Only the email path catches a launch failure, and none of
 * the paths send a result back through the callback.
 */
package com.eldero.android.jssdklib.communication;

import android.content.Intent;
import android.widget.Toast;

import lib.core.base.util.AppConfig;

import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 拨打电话
 * 发送邮件
 * 发送短信
 */
public class CommunicationPlugin extends CordovaPlugin {
	
	//拨打电话
	private void dialPhone(String phone){
		Intent intent = IntentFactory.createDialIntent(phone);
		//startActivity方法是启动新的Activity;
		cordova.getActivity().startActivity(intent);
	}

	// 发送邮件
	private void composeEmail(String email){
		try {
			// A failure to start the activity, such as no app handling the email intent, lands in
			// the catch and shows a toast instead of crashing.
			Intent intent = IntentFactory.createEmailIntent(email);
			cordova.getActivity().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
		}
		
	}
	
  //发送短信
	private void composeMessage(String number){
		Intent intent = IntentFactory.createSmsIntent(number);
		cordova.getActivity().startActivity(intent);
	}


	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		//设备能力组件未开启
		if (!AppConfig.deviceAbilityEnabled) {
			// It returns true so Cordova treats the call as handled, but no callback ever fires,
			// so the JavaScript side gets neither success nor error.
			ToastUtils.showShort("设备能力组件未被开启");
			return true;
		}

		//拨打电话
		if ("callPhone".equals(action)) {
			// getString(0) throws JSONException when the argument is missing, and execute passes
			// that up to Cordova.
			dialPhone(args.getString(0));
			return true;
		}
		//发送短信
		if ("sendMessage".equals(action)) {
			composeMessage(args.getString(0));
			return true;
		}
		//发送邮件
		if ("sendEmail".equals(action)) {
			composeEmail(args.getString(0));
			return true;
		}
		// Returning false for any other action name lets Cordova report it as an unknown action.
		return false;
	}
}
