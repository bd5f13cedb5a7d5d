/*
 * Stores string key-value pairs in a private SharedPreferences file. updateContext must run first,
 * because every other method uses the static handle it sets and throws NullPointerException while
 * that handle is still null.
 */
package com.prisatro.nativeusersettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Map;

public class NativeUserSettings {

    private static final String TAG = "tango.nativeusersettings";
    private static final boolean ENABLE_LOGGING = false;
    private static final String SHARED_PREFERENCES_NAME = "NativeUserSettings";

    private static SharedPreferences s_sharedPreferences;

    public static void updateContext(@NonNull Context context) {
        s_sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * All entries go into one editor and are applied together. apply makes them visible in memory
     * at once and writes them to disk in the background.
     */
    public static void save(Map<String, String> map) {
        SharedPreferences.Editor editor = s_sharedPreferences.edit();
        for (Map.Entry<String, String> pair: map.entrySet()) {
            editor.putString(pair.getKey(), pair.getValue());
        }
        editor.apply();
    }

    /**
     * An absent key yields an empty string, so exists is needed to tell it apart from a key stored
     * as empty.
     */
    public static String load(String path) {
        return s_sharedPreferences.getString(path, "");
    }

    public static boolean exists(String path) {
        return s_sharedPreferences.contains(path);
    }

    public static void remove(String path) {
        s_sharedPreferences.edit().remove(path).apply();
    }
}
