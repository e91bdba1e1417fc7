/*
 * Wraps SharedPreferences by name, with one cached helper per name. Each call fetches the store
 * from the current application. Values are written under their own type and read back leniently
 * through getAll(), so a key stored as one type can still be read through another getter.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences by name; getInstance() is the app's default store.
 */
public class PrefsHelper {

    private static final String DEFAULT_NAME = "complat_prefs";
    /**
     * The helper cache, keyed by preference file name. Entries are never removed.
     */
    private static final Map<String, PrefsHelper> INSTANCES = new ConcurrentHashMap<>();

    private final String name;

    private PrefsHelper(String name) {
        this.name = name;
    }

    /** Looked up on each use, so the store always belongs to the running application. */
    private SharedPreferences prefs() {
        return SdkInitializer.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * synchronized so the get-then-put sequence can't create two helpers for the same name.
     */
    public static synchronized PrefsHelper getInstance(String name) {
        PrefsHelper helper = INSTANCES.get(name);
        if (helper == null) {
            helper = new PrefsHelper(name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    /**
     * Stores a String, Integer, Long, Float or Boolean under its own type; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply() writes asynchronously, but later reads through the same SharedPreferences
        // already see the value.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        // Reading through getAll() avoids the ClassCastException a typed getter throws for a
        // different stored type. For example, a stored int 5 returns "5".
        Object value = prefs().getAll().get(key);
        return value == null ? defValue : value.toString();
    }

    public int getInt(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Number) {
            // A stored long or float is narrowed, so 3.9f returns 3.
            return ((Number) value).intValue();
        }
        try {
            // A stored string "42" returns 42. A non-numeric string such as "abc" returns
            // defValue.
            return value == null ? defValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // parseBoolean gives true only for "true", ignoring case, so a stored int 1 returns false.
        return value == null ? defValue : Boolean.parseBoolean(value.toString());
    }
}
