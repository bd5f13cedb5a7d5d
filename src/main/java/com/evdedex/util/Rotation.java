package com.evdedex.util;

/**
 * A clockwise rotation of the picture in quarter turns.
 */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    /** Any whole multiple of 90, negative or past 360 included; other angles throw. */
    public static Rotation fromDegrees(int degrees) {
        final int normalized = ((degrees % 360) + 360) % 360;
        if (normalized % 90 != 0) {
            throw new IllegalStateException(degrees + " is an unknown rotation. Needs to be a multiple of 90.");
        }
        return values()[normalized / 90];
    }
}
