/*
 * Static get and put helpers over one private SharedPreferences file, reached through the
 * application context. Each getter returns the supplied default when the key is absent. Each
 * putter opens its own editor and calls apply, so the value is visible in memory at once and saved
 * to disk in the background.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisatro.call_base.BaseApplication;

public class GlobalPreferences {

    private static final String SHARED_PREFERENCES_NAME = "TANGO_GLOBAL_SHARED_PREFERENCES";

    /**
     * Fetched on every call; the platform hands back the same cached instance for a given name.
     */
    public static SharedPreferences getGlobalPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException instead of
     * returning the default.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getGlobalPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = getGlobalPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return getGlobalPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        final SharedPreferences.Editor editor = getGlobalPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getGlobalPreferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        final SharedPreferences.Editor editor = getGlobalPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getGlobalPreferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        final SharedPreferences.Editor editor = getGlobalPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
