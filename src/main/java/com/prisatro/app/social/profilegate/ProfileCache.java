/*
 * Persists a ProfileName in the global SharedPreferences under one of two independent slots chosen
 * by CacheSide, and reads it back. Each slot holds a first name, a last name and an "exists" flag.
 * saveProfile always sets the flag to true, and loadProfile returns null until a save for that
 * side has happened.
 */
package com.prisatro.app.social.profilegate;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.prisatro.app.util.GlobalPreferences;

public class ProfileCache {
    public static final String TAG = "a";

    public static void saveProfile(ProfileName toCacheName, ProfileName.CacheSide side) {
        final SharedPreferences prefs = GlobalPreferences.getGlobalPreferences();
        final SharedPreferences.Editor edit = prefs.edit();
        final String firstName = toCacheName.getFirstName();
        final String lastName = toCacheName.getLastName();
        edit.putString(cacheKey(side, "first_name"), firstName);
        edit.putString(cacheKey(side, "last_name"), lastName);
        // The flag, not the name keys, decides whether loadProfile builds a profile or returns
        // null.
        edit.putBoolean(cacheKey(side, "exists"), true);
        edit.apply();
    }

    @Nullable
    public static ProfileName loadProfile(ProfileName.CacheSide side) {
        ProfileName cache = null;
        final boolean exists = GlobalPreferences.getBoolean(cacheKey(side, "exists"), false);
        if (exists) {
            cache = new ProfileName();
            final String firstName = GlobalPreferences.getString(cacheKey(side, "first_name"), null);
            final String lastName = GlobalPreferences.getString(cacheKey(side, "last_name"), null);
            cache.setFirstName(firstName);
            cache.setLastName(lastName);
        }
        return cache;
    }

    /**
     * Joins ProfileName.TAG, the side's constant name and the suffix with colons, as in
     * <TAG>:MODEL:last_name, so VIEW and MODEL entries use distinct keys.
     */
    private static String cacheKey(ProfileName.CacheSide side, String suffix) {
        final String side_t = ProfileName.TAG;
        return side_t + ":" + side.name() + ":" + suffix;
    }

}
