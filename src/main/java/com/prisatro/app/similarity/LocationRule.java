/*
 * Matches two items when both have a location and the precomputed distance is strictly less than
 * maxDistance.
 */
package com.prisatro.app.similarity;

import android.support.annotation.NonNull;

import me.tango.android.utils.MediaMetaUtils;

public class LocationRule extends Rule {
    private final double maxDistance;

    public LocationRule(String name, double maxDistance) {
        super(name);
        this.maxDistance = maxDistance;
    }

    @Override
    public boolean matches(@NonNull MediaMetaUtils.MediaMeta source, @NonNull MediaMetaUtils.MediaMeta other, float distanceMeters) {
        return source.hasLocation() && other.hasLocation() && distanceMeters < maxDistance;
    }
}
