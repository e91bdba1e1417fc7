/*
 * Reports connectivity from the active network's NetworkInfo and reads the JVM proxy settings.
 * getNetworkType classifies Wi-Fi, other transports, and cellular subtypes into generation labels.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) SdkInitializer.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service can be null, and there may be no active network. Both cases give null, which
        // callers treat as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /** "Wi-Fi", "2G", "3G", "4G", "5G", "mobile" (other cellular), "other", or "none" without a connection. */
    public static String getNetworkType() {
        NetworkInfo info = activeInfo();
        // A network that exists but is not connected also counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wi-Fi";
        }
        // Anything that is neither Wi-Fi nor mobile, such as Ethernet, returns "other" without a
        // subtype check.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "other";
        }
        // The cellular subtype maps to a generation. For example, HSPA+ (NETWORK_TYPE_HSPAP)
        // returns "3G" and LTE returns "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case 20: // TelephonyManager.NETWORK_TYPE_NR
                return "5G";
            default:
                // Unlisted or unknown subtypes return "mobile" rather than guessing a generation.
                return "mobile";
        }
    }

    /** Whether an HTTP proxy is set for the connection. */
    public static boolean isWifiProxy(Context context) {
        // The proxy is read from the JVM's http.proxyHost and http.proxyPort properties. The
        // context argument is not used.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A host and a port must both be set, and port "-1" counts as no proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
