/*
 * Saturation 0 leaves luma only, with contrast 1.1 and no tint or vignette.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Black and white.
 */
public class InkwellFilter extends GradeFilter {
    public InkwellFilter() {
        super(0.0f, 1.1f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
    }
}
