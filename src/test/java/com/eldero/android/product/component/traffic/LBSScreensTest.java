/*
 * Robolectric tests cover the two location screens. LBSMapActivity is fed simulated fixes and must
 * load a directions URL built from the converted current position and the destination extras,
 * while its back and refresh buttons call the WebView. LBSStreetActivity must hand its panorama
 * the BD-09 point converted to GCJ-02, which the test recomputes itself.
 */
package com.eldero.android.product.component.traffic;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.util.CoordTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LBSScreensTest {

    @Test
    public void mapLoadsTheDirectionsFromTheConvertedFixAndNavigates() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the activity is built so it can request updates
        // when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowManager = shadowOf(manager);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowManager.setProviderEnabled(provider, true);
        }
        // Here the coordinates are passed as string extras, while the street view test passes
        // doubles.
        Intent intent = new Intent().putExtra("LATITUDE", "31.9686").putExtra("LONGITUDE", "118.7975").putExtra("ADDRESS", "南京南站");
        LBSMapActivity activity = Robolectric.buildActivity(LBSMapActivity.class, intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0);
        fix.setLongitude(118.8);
        fix.setTime(System.currentTimeMillis());
        // The same fix is delivered from GPS and then from network; the copy constructor keeps the
        // coordinates and time and only the provider changes.
        shadowManager.simulateLocation(fix);
        Location network = new Location(fix);
        network.setProvider(LocationManager.NETWORK_PROVIDER);
        shadowManager.simulateLocation(network);

        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertTrue(StartSupport.await(() -> shadowWebView.getLastLoadedUrl() != null && shadowWebView.getLastLoadedUrl().contains("direction")));
        // The origin in the URL must be the fix after CoordTransform.toMars, not the raw 32.0,
        // 118.8.
        CoordTransform.LatLng mars = CoordTransform.toMars(32.0, 118.8);
        String url = shadowWebView.getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://api.map.baidu.com/direction?origin=latlng:" + mars.getLat() + "," + mars.getLng() + "|name:"));
        // The destination keeps the raw extras, and the address is URL-encoded with Uri.encode.
        assertTrue(url, url.contains("&destination=latlng:31.9686,118.7975|name:" + Uri.encode("南京南站") + "&mode=driving"));

        // Gives the WebView history so the back button has a page to go back to.
        shadowWebView.setCanGoBack(true);
        activity.findViewById(R.id.webview_goback_btn).performClick();
        activity.findViewById(R.id.webview_refresh_btn).performClick();
        // Each button must have triggered its WebView call exactly once.
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertEquals(1, shadowWebView.getReloadInvocations());
    }

    @Test
    public void streetViewGetsTheBd09PointAsGcj02() {
        double lat = 32.0475, lon = 118.7845;
        LBSStreetActivity activity = Robolectric.buildActivity(LBSStreetActivity.class,
                new Intent().putExtra("LATITUDE", lat).putExtra("LONGITUDE", lon)).setup().get();
        // BD-09 -> GCJ-02 with x_pi = PI * 3000 / 180
        double xPi = Math.PI * 3000.0 / 180.0;
        // Removes the BD-09 offsets: x = 118.7845 - 0.0065 = 118.778 and y = 32.0475 - 0.006 =
        // 32.0415.
        double x = lon - 0.0065, y = lat - 0.006;
        // The radius z gets a small sine correction and the angle theta a small cosine correction;
        // latitude is then z sin theta and longitude is z cos theta.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        com.tencent.tencentmap.streetviewsdk.StreetViewPanorama panorama =
                ((com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView) activity.findViewById(R.id.street_view)).getStreetViewPanorama();
        assertEquals(z * Math.sin(theta), panorama.getLatitude(), 1e-9);
        assertEquals(z * Math.cos(theta), panorama.getLongitude(), 1e-9);
    }
}
