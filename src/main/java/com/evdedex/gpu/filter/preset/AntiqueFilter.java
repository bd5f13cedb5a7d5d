/*
 * Saturation 0.4, contrast 0.9, a 30% wash toward (0.95, 0.8, 0.6) and vignette 0.3.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Faded sepia.
 */
public class AntiqueFilter extends GradeFilter {
    public AntiqueFilter() {
        super(0.02f, 0.9f, 0.4f, 0.95f, 0.8f, 0.6f, 0.3f, 0.3f, 0.0f);
    }
}
