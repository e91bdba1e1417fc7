/*
 * Decides whether the Cordova web view counts as verified by setting the shared static flag
 * CordovaWebViewImpl.isvalid. The init methods configure AppConfig first. When verification is
 * disabled, they set the flag to true at once. Otherwise they send an asynchronous GET to
 * AppConfig.checkUrl with the key, secret and package name. The flag changes only when the reply
 * or the failure arrives, so until then it keeps its previous value.
 */
package com.eldero.android.jssdklib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import lib.core.base.util.AppConfig;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkAuthChecker {
    /**
     * Passes null credentials, so both values are read from the manifest metadata.
     */
    public static void initSdk(final Context context, String debugMode) {
        initSdkWithCredentials(context, null, null, debugMode);
    }

    public static void initSdkWithCredentials(final Context context, String secret, String key, String debugMode) {
        AppConfig.debugMode = debugMode;
        AppConfig.init();

        final String packageName = context.getPackageName();
        if (!AppConfig.verifyEnabled) {
            CordovaWebViewImpl.isvalid = true;
            return;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            final String pageName = packageName;
            // A null or empty argument falls back to metadata: secret fills publicKey, otherwise
            // the app-key entry does; key fills signature, otherwise the app-secret entry does.
            final String publicKey = "".equals(secret) || secret == null ? info.metaData.getString("HANWEBJSSDK_APPKEY") : secret;
            final String signature = "".equals(key) || key == null ? info.metaData.getString("HANWEBJSSDK_APPSECRET") : key;

            sendVerification(publicKey, signature, pageName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, no request is sent and isvalid keeps its current value.
            e.printStackTrace();
        }
    }

    private static void sendVerification(String publicKey, String signature, String pageName) {
        // The same millisecond value is sent as uniquecode and is also combined with udid into
        // tokenuuid.
        final long uniquecode = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encrypt(uniquecode + "TOKEN_SALT_PLACEHOLDER" + AppConfig.udid);

        ApiFactory.newGet(AppConfig.checkUrl)
                .addParam("key", publicKey)
                .addParam("secret", signature)
                .addParam("apkPageName", pageName) // 项目包名
                .addParam("type", "3")
                .addParam("udid", AppConfig.udid)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .get(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(final int code, final String message) {
                        CordovaWebViewImpl.isvalid = false;
                    }

                    @Override
                    public void onSuccess(final String response) {
                        // An empty body, a failure or unparsable JSON all leave isvalid false.
                        // Only an isvalid field that reads "true" sets it true, and a JSON boolean
                        // true also reads that way through optString.
                        if (StringUtils.isEmpty(response)) {
                            CordovaWebViewImpl.isvalid = false;
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            CordovaWebViewImpl.isvalid = "true".equals(obj.optString("isvalid", "false"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CordovaWebViewImpl.isvalid = false;
                        }
                    }
                });
    }
}
