/*
 * Darkens by 0.02, with saturation 1.2, a 22% wash toward (1.0, 0.7, 0.45) and vignette 0.3.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Deep evening orange.
 */
public class SunsetFilter extends GradeFilter {
    public SunsetFilter() {
        super(-0.02f, 1.1f, 1.2f, 1.0f, 0.7f, 0.45f, 0.22f, 0.3f, 0.0f);
    }
}
