/*
 * Brightness +0.05, contrast 1.15 and saturation 1.4; the white tint at amount 0 changes nothing.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Bright, punchy cartoon colour.
 */
public class PixarFilter extends GradeFilter {
    public PixarFilter() {
        super(0.05f, 1.15f, 1.4f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
    }
}
