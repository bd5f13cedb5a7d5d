/*
 * Base for similarity tests between a reference item's metadata and another item's, given the
 * distance in meters between them. The name labels the resulting group.
 */
package com.prisatro.app.similarity;

import android.support.annotation.NonNull;

import me.tango.android.utils.MediaMetaUtils;

public abstract class Rule {
    public final String name;

    protected Rule(@NonNull String name) {
        this.name = name;
    }

    public abstract boolean matches(@NonNull MediaMetaUtils.MediaMeta source, @NonNull MediaMetaUtils.MediaMeta other, float distanceMeters);
}
