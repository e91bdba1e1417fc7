package com.eldero.android.product.util;

import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;

/** Signs that the app runs in an emulator: its build identity, its device files and its system properties. */
public class EmulatorUtils {

    private static final String[] QEMU_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
            "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"
    };

    /** Build identity of the SDK emulators and Genymotion. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || "sdk".equals(Build.PRODUCT);
    }

    /** Device files only emulators have. */
    public static boolean hasEmulatorTraits() {
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Emulator hardware names and the qemu kernel property. */
    public static boolean hasEmulatorProperties() {
        String hardware = Build.HARDWARE;
        if ("goldfish".equals(hardware) || "ranchu".equals(hardware) || "vbox86".equals(hardware)) {
            return true;
        }
        return "1".equals(systemProperty("ro.kernel.qemu"));
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
