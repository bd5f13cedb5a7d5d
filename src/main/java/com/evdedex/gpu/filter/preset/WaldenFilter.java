/*
 * Brightness +0.08, contrast 0.9, a 15% wash toward (1.0, 1.0, 0.7) and vignette 0.2.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Washed-out yellow highlights.
 */
public class WaldenFilter extends GradeFilter {
    public WaldenFilter() {
        super(0.08f, 0.9f, 0.9f, 1.0f, 1.0f, 0.7f, 0.15f, 0.2f, 0.0f);
    }
}
