// Stand-in for the maker's SDK location helper (lib.location.core.client.LocationHelper), written from its
// callers; the one LocationHelper of the tree (the code also named it lib.core.base.util and
// com.jssdk.core.common). It locates through the platform's LocationManager and reports to the given
// Handler: what=456 with a Bundle {latitude, longitude (double), addrStr, city, district} on a fix
// (address parts from the platform Geocoder, "" when it has none), what=123 when no fix can be had.
package lib.location.core.client;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.complat.utils.SdkInitializer;

import java.util.List;
import java.util.Locale;

public class LocationHelper {

    public static final int MSG_LOCATED = 456;
    public static final int MSG_FAILED = 123;
    private static final long TIMEOUT_MS = 20000;

    private Handler handler;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private boolean running;

    private final Runnable timeout = () -> fail();

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            located(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Handler handler) {
        this.handler = handler;
        Context context = SdkInitializer.getApp();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Asks every enabled provider for updates; the first fix (or the time-out) is reported. */
    public void startLocation() {
        stopLocation();
        running = true;
        boolean requested = false;
        if (locationManager != null) {
            Looper looper = handler != null ? handler.getLooper() : Looper.getMainLooper();
            for (String provider : locationManager.getProviders(true)) {
                try {
                    locationManager.requestLocationUpdates(provider, 1000, 0, listener, looper);
                    requested = true;
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission for this provider
                }
            }
        }
        if (!requested) {
            fail();
            return;
        }
        timer.postDelayed(timeout, TIMEOUT_MS);
    }

    public void stopLocation() {
        running = false;
        timer.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    public void destroy() {
        stopLocation();
        handler = null;
    }

    /** Great-circle distance in kilometres between two points given in degrees. */
    public double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private void located(Location location) {
        if (!running) {
            return;
        }
        stopLocation();
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        final Handler target = handler;
        // The Geocoder may block on the network, so the address is looked up off the main thread.
        new Thread(() -> {
            Bundle data = new Bundle();
            data.putDouble("latitude", lat);
            data.putDouble("longitude", lng);
            String addrStr = "";
            String city = "";
            String district = "";
            try {
                if (Geocoder.isPresent()) {
                    List<Address> list = new Geocoder(SdkInitializer.getApp(), Locale.CHINA).getFromLocation(lat, lng, 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));
                        }
                        addrStr = sb.toString();
                        city = address.getLocality() == null ? "" : address.getLocality();
                        district = address.getSubLocality() == null ? "" : address.getSubLocality();
                    }
                }
            } catch (Exception e) {
                // no address for this point
            }
            data.putString("addrStr", addrStr);
            data.putString("city", city);
            data.putString("district", district);
            if (target != null) {
                Message msg = target.obtainMessage(MSG_LOCATED);
                msg.setData(data);
                target.sendMessage(msg);
            }
        }).start();
    }

    private void fail() {
        stopLocation();
        if (handler != null) {
            handler.sendEmptyMessage(MSG_FAILED);
        }
    }
}
