/*
 * Darkens by 0.08, with saturation 0.7, a 15% wash toward (0.85, 0.75, 0.85) and vignette 0.6.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Dark, purple-brown, heavy vignette.
 */
public class SutroFilter extends GradeFilter {
    public SutroFilter() {
        super(-0.08f, 1.1f, 0.7f, 0.85f, 0.75f, 0.85f, 0.15f, 0.6f, 0.0f);
    }
}
