/*
 * Checks GetLocationPlugin's location and distance answers by feeding simulated GPS fixes through
 * the shadow LocationManager. Each action is called first and a fix is simulated after it, then
 * the test awaits the page's answer. setUp passes the licence, grants both location permissions,
 * opens the page and enables the GPS provider.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.product.StartSupport;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.eldero.android.jssdklib.JssdkSupport;
import com.eldero.android.jssdklib.intent.WebviewActivity;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import static com.eldero.android.jssdklib.JssdkSupport.awaitAnswer;
import static com.eldero.android.jssdklib.JssdkSupport.exec;
import static com.eldero.android.jssdklib.JssdkSupport.openPage;
import static com.eldero.android.jssdklib.JssdkSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetLocationPluginTest {
    private SystemWebView webView;
    private ShadowLocationManager locations;

    @BeforeClass
    public static void startServer() throws Exception {
        StartSupport.server();
    }

    @Before
    public void setUp() {
        JssdkSupport.passLicenceInTest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        WebviewActivity activity = openPage("https://portal.example/map.html", "地图", "0", "0").get();
        webView = webView(activity);
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // GPS is enabled here, and fix() delivers its locations through this provider.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
    }

    /**
     * Simulates a GPS fix stamped with the current time. simulateLocation hands it to the
     * listeners registered at that moment, so each test calls it only after exec has made its
     * request.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        locations.simulateLocation(location);
    }

    @Test
    public void locationAndDistanceFromTheDevicePosition() {
        String id = exec(webView, "GetLocationPlugin", "getLocation", "[]");
        fix(32.06, 118.78);
        String js = awaitAnswer(webView, id);
        assertTrue(js, js.contains(",true,1,[{\"latitude\":32.06,\"longitude\":118.78,"));

        // The target is passed as a single "latitude,longitude" string.
        id = exec(webView, "GetLocationPlugin", "getDistance", "[\"31.23,121.47\"]");
        fix(32.06, 118.78);
        js = awaitAnswer(webView, id);
        // Nanjing to Shanghai, great-circle
        assertTrue(js, js.matches(".*,true,1,\\[\"2[67]\\d\\.\\d\\dkm\"\\],false\\);"));

        // A target that cannot be parsed answers status 9 (ERROR) with an error message, once a
        // fix has arrived.
        id = exec(webView, "GetLocationPlugin", "getDistance", "[\"nowhere\"]");
        fix(32.06, 118.78);
        assertEquals("cordova.callbackFromNative(\"" + id + "\",false,9,[\"目标经纬度有误\"],false);", awaitAnswer(webView, id));
    }
}
