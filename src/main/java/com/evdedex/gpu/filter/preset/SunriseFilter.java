/*
 * Saturation 1.1, a 20% wash toward (1.0, 0.8, 0.7), vignette 0.2 and brightness +0.05.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Early-morning orange and pink.
 */
public class SunriseFilter extends GradeFilter {
    public SunriseFilter() {
        super(0.05f, 1.05f, 1.1f, 1.0f, 0.8f, 0.7f, 0.2f, 0.2f, 0.0f);
    }
}
