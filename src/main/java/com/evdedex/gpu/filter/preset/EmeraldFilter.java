/*
 * Contrast 1.05, saturation 1.1, a 20% wash toward (0.7, 1.0, 0.85) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Green-teal cast.
 */
public class EmeraldFilter extends GradeFilter {
    public EmeraldFilter() {
        super(0.0f, 1.05f, 1.1f, 0.7f, 1.0f, 0.85f, 0.2f, 0.1f, 0.0f);
    }
}
