/*
 * Reads the app's version name and builds a device id that is persisted in the "deviceInfo"
 * preferences.
 */
package com.eldero.android.complat.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The app's versionName ("" when unknown). */
    public static String getVersionName() {
        try {
            String name = SdkInitializer.getApp().getPackageManager()
                    .getPackageInfo(SdkInitializer.getApp().getPackageName(), 0).versionName;
            // versionName can be null in the package info, so it is mapped to "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A stable id for this device: a UUID derived from ANDROID_ID, or a random one, kept in the prefs once made.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceUuid() {
        PrefsHelper prefs = PrefsHelper.getInstance("deviceInfo");
        String uuid = prefs.getString("deviceUuid", "");
        if (TextUtils.isEmpty(uuid)) {
            String androidId = Settings.Secure.getString(SdkInitializer.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same
            // UUID. Only an empty ANDROID_ID gives a random one.
            uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            // Storing the result keeps even a random UUID stable across later calls.
            prefs.put("deviceUuid", uuid);
        }
        return uuid;
    }
}
