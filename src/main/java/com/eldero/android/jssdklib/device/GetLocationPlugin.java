/*
 * Gets the device position, or the distance from it to a target point, and returns the result to
 * JavaScript. execute stores the callback and the query mode, builds a new LocationHelper bound to
 * locationHandler, and requests coarse location permission on the UI thread. When permission is
 * granted the helper starts locating and reports back through handler messages: 456 on success and
 * 123 on failure. Each message stops the locator before answering. The callback, mode, target and
 * locator are fields that every call overwrites, so only one request can be in flight at a time.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import lib.core.base.util.AppConfig;
import lib.location.core.client.LocationHelper;

import com.eldero.android.complat.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备的位置信息
 */
public class GetLocationPlugin extends CordovaPlugin {
	/**
	 * This is the callback of the most recent execute call, and every result and error goes to it.
	 */
	protected CallbackContext callbackContext;
	/**
	 * "0" asks for the location object and "1" asks for the distance to targetLocation.
	 */
	private String queryMode;
    /**
     * This is the target as a "latitude,longitude" string, used only in mode "1".
     */
    private String targetLocation;
    /**
     * The format gives at least one integer digit and exactly two decimals, so 3.14159 becomes
     * "3.14" and 0.5 becomes "0.50".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("######0.00");
    private Disposable permissionSubscription;
	//定位
	private LocationHelper locator;
	@SuppressLint("HandlerLeak")
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                //location success
                case 456:
                    // Stopping here ends location updates after the first fix, so the callback is
                    // answered only once.
                    locator.stopLocation();
                    Bundle bundle = message.getData();
                    JSONObject _obj = new JSONObject();
                    try {
                        // Missing keys fall back to 0.0 or an empty string, so the JSON always has
                        // all five fields.
                        _obj.put("latitude", bundle.getDouble("latitude", 0.00));
                        _obj.put("longitude", bundle.getDouble("longitude", 0.00));
                        _obj.put("detailAddress", bundle.getString("addrStr", ""));
                        _obj.put("cityName", bundle.getString("city", ""));
                        _obj.put("region", bundle.getString("district", ""));
                        
                        PluginResult pluginRes = new PluginResult(PluginResult.Status.OK, _obj);
                        if("0".equals(queryMode)){
                        	callbackContext.sendPluginResult(pluginRes);
                        }else{
                        	double nowLatitude = bundle.getDouble("latitude", 0.00);
                            double nowLongitude = bundle.getDouble("longitude", 0.00);
                            // A target such as "39.9,116.4" gives the target latitude 39.9 and
                            // longitude 116.4. A string without a comma gets the error at once.
                            if(targetLocation.contains(",")){
                            	String[] targetArr = targetLocation.split(",");
                            	double targetLatitude = Double.parseDouble(targetArr[0]);
                            	double targetLongitude = Double.parseDouble(targetArr[1]);
                            	// calculateDistance takes the target point first and the current
                            	// point second, and its result is formatted and suffixed with
                            	// "km".
                            	double distance = locator.calculateDistance(targetLatitude,targetLongitude,nowLatitude,nowLongitude);
                            	callbackContext.success(distanceFormat.format(distance)+"km");
                            }else{
                            	callbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON failure is only printed, so the caller gets no callback at all.
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        callbackContext.error("目标经纬度有误");
                    }
                    break;
                //location failed
                case 123:
                    // On 123 the locator is stopped and a timeout error is sent.
                    locator.stopLocation();
                    callbackContext.error("定位超时");
                    break;
            }
        }
    };
    private void requestLocationPermission() {
        // The subscription is kept so that onDestroy can dispose it if the permission request is
        // still pending.
        permissionSubscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> onLocationPermission(granted));
    }
    /**
     * It declares Exception to match the RxJava consumer that subscribe calls it from.
     */
    private void onLocationPermission(Boolean granted) throws Exception {
        if(granted) {
            locator.startLocation();
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用定位组件");
            callbackContext.error("您已拒绝权限，无法使用定位组件");
        }
    }
	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		//设备能力组件未开启
		if (!AppConfig.deviceAbilityEnabled) {
			ToastUtils.showShort("设备能力组件未被开启");
			return true;
		}

        this.callbackContext = callbackContext;
		// A fresh LocationHelper is built on every call. Older instances are not destroyed here;
		// onDestroy destroys only the latest one.
		locator = new LocationHelper(locationHandler);
        if ("getLocation".equals(action)) {
            queryMode = "0";
            targetLocation = "";
            // The permission request runs on the UI thread because RxPermissions works with the
            // activity.
            cordova.getActivity().runOnUiThread(this::requestLocationPermission);
            return true;
        } else if ("getDistance".equals(action)) {
            queryMode = "1";
            targetLocation = args.getString(0);
            cordova.getActivity().runOnUiThread(this::requestLocationPermission);
            return true;
        }
        // Unknown actions also return true without any callback.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup releases the latest locator and any pending permission subscription.
        if (locator != null) locator.destroy();
        if (permissionSubscription != null) permissionSubscription.dispose();
    }
}
