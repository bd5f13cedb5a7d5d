/*
 * Saturation 1.05 and a 20% wash toward (1.0, 0.85, 0.65), with no brightness change or vignette.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Warm orange cast.
 */
public class WarmFilter extends GradeFilter {
    public WarmFilter() {
        super(0.0f, 1.0f, 1.05f, 1.0f, 0.85f, 0.65f, 0.2f, 0.0f, 0.0f);
    }
}
