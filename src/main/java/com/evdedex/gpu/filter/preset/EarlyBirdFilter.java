/*
 * Saturation 0.8, a 20% wash toward (1.0, 0.85, 0.65), vignette 0.4 and brightness +0.03.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Warm, faded, vignetted.
 */
public class EarlyBirdFilter extends GradeFilter {
    public EarlyBirdFilter() {
        super(0.03f, 0.95f, 0.8f, 1.0f, 0.85f, 0.65f, 0.2f, 0.4f, 0.0f);
    }
}
