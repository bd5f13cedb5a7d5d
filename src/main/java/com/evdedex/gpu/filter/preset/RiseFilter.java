/*
 * Brightness +0.07, a 12% wash toward (1.0, 0.92, 0.75) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Soft golden glow.
 */
public class RiseFilter extends GradeFilter {
    public RiseFilter() {
        super(0.07f, 0.95f, 1.05f, 1.0f, 0.92f, 0.75f, 0.12f, 0.1f, 0.0f);
    }
}
