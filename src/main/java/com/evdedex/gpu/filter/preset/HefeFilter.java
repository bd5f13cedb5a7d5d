package com.evdedex.gpu.filter.preset;

/**
 * Deep, saturated warmth with a vignette.
 */
public class HefeFilter extends GradeFilter {
    public HefeFilter() {
        super(0.0f, 1.2f, 1.3f, 1.0f, 0.85f, 0.7f, 0.1f, 0.4f, 0.0f);
    }
}
