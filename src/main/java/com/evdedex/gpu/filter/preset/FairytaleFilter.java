/*
 * Brightness +0.1, contrast 0.9, a 15% wash toward (0.9, 0.85, 1.0) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Dreamy bright lavender.
 */
public class FairytaleFilter extends GradeFilter {
    public FairytaleFilter() {
        super(0.1f, 0.9f, 1.0f, 0.9f, 0.85f, 1.0f, 0.15f, 0.1f, 0.0f);
    }
}
