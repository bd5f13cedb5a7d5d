/*
 * Saturation 0.7, contrast 0.9, a 12% wash toward (0.8, 0.9, 1.0) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Quiet, desaturated blue-grey.
 */
public class CalmFilter extends GradeFilter {
    public CalmFilter() {
        super(0.02f, 0.9f, 0.7f, 0.8f, 0.9f, 1.0f, 0.12f, 0.1f, 0.0f);
    }
}
