/*
 * Shares one cookie store between the web pages and native code through the CookieManager
 * singleton. executeAction chooses a helper by action name, and each helper creates a
 * CookieSyncManager instance before touching CookieManager. Results go out through the
 * callbackContext inherited from BaseCordovaPlugin, but only getCookie and setCookie call it.
 * removeCookie and removeallCookie finish without any callback.
 */
package com.eldero.android.jssdklib.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * H5页面跟native公用一套cookie
 */
public class CookiePlugin extends BaseCordovaPlugin {

	private String getCookie2(String url) {
		CookieSyncManager.createInstance(cordova.getActivity());
		String cookies  = CookieManager.getInstance().getCookie(url);
		// The string sent back is whatever CookieManager holds for that URL, and it may be null
		// when the URL has no cookies.
		callbackContext.success(cookies);
		return cookies;

	}
	private void removeAllCookies() {
		CookieSyncManager.createInstance(cordova.getActivity());
		CookieManager cookieManager  = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}
	private String removeCookie(String url) {
		CookieSyncManager.createInstance(cordova.getActivity());
		CookieManager cookieManager  = CookieManager.getInstance();
		String cookies = cookieManager.getCookie(url);
		// Each cookie for the URL is expired by rewriting its name with an empty value and an
		// epoch expiry date. For example, "a=1; b=2" splits into "a=1" and " b=2", giving the
		// names "a" and "b" after the trim.
		if (cookies != null) for (String cookie : cookies.split(";"))
			cookieManager.setCookie(url, cookie.split("=")[0].trim() + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
		cookies = cookieManager.getCookie(url);
		// The remaining cookie string is returned, but executeAction ignores it.
		return cookies;
	}


	private void setCookie2(String url, String cookie) {
		CookieSyncManager.createInstance(cordova.getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(url, cookie);
		// The reply reflects only whether the input cookie string was empty, not whether
		// CookieManager stored it.
		if (TextUtils.isEmpty(cookie))
			callbackContext.success("false");
		else
			callbackContext.success("true");
	}
	@Override
	protected boolean executeAction(String action, JSONArray args) throws JSONException {
		if ("setCookie".equals(action)) {
			setCookie2(args.getString(0), args.getString(1));
		}
		else if ("getCookie".equals(action)) {
			getCookie2(args.getString(0));
		}
		else if ("removeCookie".equals(action)) {
			removeCookie(args.getString(0));
		}
		else if("removeallCookie".equals(action)){
			removeAllCookies();
		}

		// True is returned for every action, including unknown ones, so Cordova never reports an
		// invalid action here.
		return true;
	}


}
