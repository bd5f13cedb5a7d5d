/*
 * Converts DecodedLocation to and from JSON with Gson. Parse failures are logged together with the
 * input and return null instead of throwing.
 */
package com.prisatro.app.social.discover.location;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.prisatro.util.Log;

class LocationJson {
    private static final String TAG = "b";

    /**
     * Serializes the location to json.
     */
    static @NonNull String toJson2(@NonNull DecodedLocation location) {
        return new Gson().toJson(location);
    }

    static @Nullable DecodedLocation fromJson(@NonNull String location) {
        try {
            // Gson builds the object through DecodedLocation's no-argument constructor.
            return new Gson().fromJson(location, DecodedLocation.class);
        } catch (Exception e) {
            Log.e(TAG, "Exception when parsing: " + location, e);
            return null;
        }
    }
}
