/*
 * Saturation 1.1, a 15% wash toward (1.0, 0.9, 0.6), vignette 0.1 and brightness +0.02.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Golden warmth.
 */
public class KevinFilter extends GradeFilter {
    public KevinFilter() {
        super(0.02f, 1.05f, 1.1f, 1.0f, 0.9f, 0.6f, 0.15f, 0.1f, 0.0f);
    }
}
