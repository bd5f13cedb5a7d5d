/*
 * Matches two items whose timestamps are both positive and strictly less than windowMillis apart.
 * With 8 hours, shots 7 h 59 min apart match and shots exactly 8 h apart do not.
 */
package com.prisatro.app.similarity;

import android.support.annotation.NonNull;

import me.tango.android.utils.MediaMetaUtils;

public class TimeWindowRule extends Rule {
    private final long windowMillis;

    public TimeWindowRule(String name, long windowMillis) {
        super(name);
        this.windowMillis = windowMillis;
    }

    @Override
    public boolean matches(@NonNull MediaMetaUtils.MediaMeta source, @NonNull MediaMetaUtils.MediaMeta other, float distanceMeters) {
        return source.timestamp > 0 && other.timestamp > 0 && Math.abs(source.timestamp - other.timestamp) < windowMillis;
    }
}
