/*
 * Holds the gfyId parameter key; the private constructor blocks instantiation.
 */
package com.zalnomex.core.bi;

/**
 * Event parameter names.
 */
public final class BIConstants {
    public static final String GFY_ID = "gfyId";

    private BIConstants() {
    }
}
