/*
 * Immutable description of a video effect: type, id, a front-camera flag, a zoom flag and an
 * optional path. writeToPreferences and readFromPreferences use the same five key suffixes under a
 * caller-given prefix, so a descriptor written under a prefix can be read back with that prefix.
 * equals compares type, id and both flags but not the path. hashCode uses only type and id, which
 * stays consistent with equals because equal descriptors share those two fields.
 */
package com.prisatro.call_base;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

public class EffectDescriptor {

    private final String type;
    private final String id;
    private final boolean frontCameraRequired;

    @Nullable
    private final String path;
    private final boolean zoomAllowed;


    public static boolean areEqual(@Nullable EffectDescriptor a, @Nullable EffectDescriptor b) {
        return TangoUtils.equal(a, b);
    }

    public EffectDescriptor(String type, String id, boolean frontCameraRequired, boolean zoomAllowed) {
        this(type, id, frontCameraRequired, zoomAllowed, null);
    }

    @Nullable
    public String getPath() {
        return path;
    }

    public EffectDescriptor(String type, String id, boolean frontCameraRequired, boolean zoomAllowed, @Nullable String path) {
        this.type = type;
        this.id = id;
        this.frontCameraRequired = frontCameraRequired;
        this.path = path;
        this.zoomAllowed = zoomAllowed;
    }

    /**
     * A null effect stores empty strings and false flags. Reading these back yields a descriptor
     * with an empty type and id, which isIncomplete reports as incomplete. For example, prefix
     * "last" writes the keys "last.id", "last.type", "last.front_camera_required",
     * "last.zoom_allowed" and "last.effect_path".
     */
    public static void writeToPreferences(
        String prefix,
        @Nullable EffectDescriptor effect,
        SharedPreferences.Editor editor) {

        editor.putString(prefix + ".id", effect != null ? effect.getId() : "");
        editor.putString(prefix + ".type", effect != null ? effect.getType() : "");
        editor.putBoolean(prefix + ".front_camera_required", effect != null ? effect.isFrontCameraRequired() : false);
        editor.putBoolean(prefix + ".zoom_allowed", effect != null ? effect.isZoomAllowed() : false);
        editor.putString(prefix + ".effect_path", effect != null ? effect.getPath() : "");
    }

    /**
     * Each field falls back to defaultFilter only when its key is absent from prefs. With a null
     * default, type and id fall back to "" and the path falls back to null. A new descriptor is
     * returned in every case.
     */
    public static EffectDescriptor readFromPreferences(String prefix, SharedPreferences prefs, @Nullable EffectDescriptor defaultFilter) {
        String type = prefs.getString(prefix + ".type", defaultFilter != null ? defaultFilter.getType() : "");
        String id = prefs.getString(prefix + ".id", defaultFilter != null ? defaultFilter.getId() : "");
        boolean frontCameraFlag = prefs.getBoolean(prefix + ".front_camera_required", defaultFilter != null ? defaultFilter.isFrontCameraRequired() : false);
        boolean zoomAllowed = prefs.getBoolean(prefix + ".zoom_allowed", defaultFilter != null ? defaultFilter.isZoomAllowed() : false);
        String path = prefs.getString(prefix + ".effect_path", defaultFilter != null ? defaultFilter.getPath() : null);
        return new EffectDescriptor(type, id, frontCameraFlag, zoomAllowed, path);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isFrontCameraRequired() {
        return frontCameraRequired;
    }

    public boolean isZoomAllowed() {
        return zoomAllowed;
    }

    @Override
    public String toString() {
        return  type + " " + id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EffectDescriptor that = (EffectDescriptor) o;

        // The path is not compared, so two descriptors that differ only in path are equal.
        if (!type.equals(that.type)) return false;
        if (!id.equals(that.id)) return false;
        if (frontCameraRequired != that.isFrontCameraRequired()) return false;
        return zoomAllowed == that.isZoomAllowed();

    }

    @Override
    public int hashCode() {
        // Example: type "a" and id "b" give 31 * 97 + 98 = 3105.
        int result = type.hashCode();
        result = 31 * result + id.hashCode();
        return result;
    }

    /**
     * True when the descriptor is null or its type or id is null or empty.
     */
    public static boolean isIncomplete(EffectDescriptor effectDescriptor) {
        return effectDescriptor == null ||
            effectDescriptor.getType() == null || effectDescriptor.getType().isEmpty() ||
            effectDescriptor.getId() == null || effectDescriptor.getId().isEmpty();
    }
}
