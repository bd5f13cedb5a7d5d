package com.prisatro.app.social.discover.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.call_base.TangoApplication;

import java.util.HashMap;

/**
 * Cache of the results of reverse geocoding.
 * It keeps last known location of user and last location used for DISCO search.
 */
public class LocationCache {
    /**
     * Volatile so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LocationCache instance;
    private static final String LOCATION_CACHE = "decoded_locations_cache";
    private static final String MY_LOCATION = "my_location";
    private static final String DISCO_LOCATION = "disco_location";

    /**
     * In-memory copy in front of SharedPreferences; entries are loaded on first read and replaced
     * on every save.
     */
    private HashMap<String, DecodedLocation> decodedLocations = new HashMap<>();

    private LocationCache() {
    }

    /**
     * Use this observer to subscribe to updates of the cache
     * @param listener notified on every change
     */
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Listeners fire for changes to any key in this preferences file, not only the two named
        // locations.
        getPrefs().registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Unsubscribe from updates of the cache
     */
    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPrefs().unregisterOnSharedPreferenceChangeListener(listener);
    }

    private static SharedPreferences getPrefs() {
        return TangoApplication.getInstance().getSharedPreferences(LOCATION_CACHE, Context.MODE_PRIVATE);
    }

    public static LocationCache getInstance() {
        if (instance == null) {
            synchronized (LocationCache.class) {
                if (instance == null) {
                    instance = new LocationCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns last known location of user.
     * Might return {@code null} if no location was cached so far.
     * @see DecodedLocation
     */
    @Nullable
    public DecodedLocation getMyLocation() {
        return getLocation(MY_LOCATION);
    }

    /**
     * Returns last location used for DISCO search.
     * Might return {@code null} if there was no disco search done so far.
     */

    @Nullable
    public DecodedLocation getDiscoLocation() {
        return getLocation(DISCO_LOCATION);
    }

    @Nullable
    public DecodedLocation getLocation(@NonNull String key) {
        // A hit in memory is returned without checking SharedPreferences again.
        DecodedLocation location = decodedLocations.get(key);
        if (location != null) {
            return location;
        }
        // A missing key reads as an empty string, which is skipped and gives null.
        String json = getPrefs().getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            location = LocationJson.fromJson(json);
            if (location != null) {
                // Only successful parses are cached, so a bad stored value is parsed again on
                // every call.
                decodedLocations.put(key, location);
            }
        }
        return location;
    }

    public void setMyLocation(@NonNull DecodedLocation location) {
        saveLocation(location, MY_LOCATION);
    }

    public void setDiscoLocation(@NonNull DecodedLocation location) {
        saveLocation(location, DISCO_LOCATION);
    }

    public void saveLocation(@NonNull DecodedLocation location, @NonNull String key) {
        // The memory copy is updated first, so reads see the new value before the asynchronous
        // write lands.
        decodedLocations.put(key, location);

        String json = LocationJson.toJson2(location);
        // apply() writes in the background; registered listeners are notified of the key change.
        getPrefs().edit().putString(key, json).apply();
    }
}
