/*
 * Brightness +0.05, saturation 1.15 and a 10% wash toward (1.0, 0.85, 0.8), with no vignette.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Rosy, lively skin.
 */
public class HealthyFilter extends GradeFilter {
    public HealthyFilter() {
        super(0.05f, 1.05f, 1.15f, 1.0f, 0.85f, 0.8f, 0.1f, 0.0f, 0.0f);
    }
}
