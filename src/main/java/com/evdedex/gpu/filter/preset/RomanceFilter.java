/*
 * Brightness +0.05, an 18% wash toward (1.0, 0.75, 0.85) and vignette 0.1.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Soft pink glow.
 */
public class RomanceFilter extends GradeFilter {
    public RomanceFilter() {
        super(0.05f, 0.95f, 1.05f, 1.0f, 0.75f, 0.85f, 0.18f, 0.1f, 0.0f);
    }
}
