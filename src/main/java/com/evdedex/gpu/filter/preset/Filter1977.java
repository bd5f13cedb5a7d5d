/*
 * Brightness +0.06, contrast 0.95, an 18% wash toward (1.0, 0.8, 0.8) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Rosy, faded 70s print.
 */
public class Filter1977 extends GradeFilter {
    public Filter1977() {
        super(0.06f, 0.95f, 1.0f, 1.0f, 0.8f, 0.8f, 0.18f, 0.1f, 0.0f);
    }
}
