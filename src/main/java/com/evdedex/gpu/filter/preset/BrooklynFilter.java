/*
 * Brightness +0.06, contrast 0.9, a 12% wash toward (0.85, 1.0, 0.9) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Light, faded green-cyan.
 */
public class BrooklynFilter extends GradeFilter {
    public BrooklynFilter() {
        super(0.06f, 0.9f, 0.9f, 0.85f, 1.0f, 0.9f, 0.12f, 0.1f, 0.0f);
    }
}
