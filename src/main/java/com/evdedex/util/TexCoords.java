/*
 * Vertex and texture coordinate tables for a full-screen quad, with getRotation picking a texture
 * table by quarter turn and mirroring it.
 */
package com.evdedex.util;

/**
 * Quad vertex and texture coordinates, in the order bottom-left, bottom-right, top-left, top-right.
 */
public class TexCoords {
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Unlike CUBE's y, v runs top to bottom here: the bottom-left vertex samples v = 1, so texture
     * row 0 appears at the top.
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    /**
     * Each vertex takes the coordinate of the next corner round; the bottom-left vertex samples
     * (1, 1).
     */
    private static final float[] ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    private static final float[] ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    private static final float[] ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    /** A new array: the texture coordinates for the rotation, then mirrored in x and/or y. */
    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        final float[] base;
        switch (rotation) {
            case ROTATION_90:
                base = ROTATED_90;
                break;
            case ROTATION_180:
                base = ROTATED_180;
                break;
            case ROTATION_270:
                base = ROTATED_270;
                break;
            // Catches NORMAL, which uses the plain table.
            default:
                base = TEXTURE_COORDS;
        }
        // A copy, so flipping never alters the shared static tables.
        final float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                // Example: NORMAL with flipHorizontal turns the bottom-left (0, 1) into (1, 1).
                coords[i] = 1.0f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1.0f - coords[i + 1];
            }
        }
        return coords;
    }
}
