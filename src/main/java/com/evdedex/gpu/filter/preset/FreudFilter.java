/*
 * Darkens by 0.02, with contrast 1.25, saturation 0.6, a 15% wash toward (0.85, 0.9, 1.0) and
 * vignette 0.3.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Cold, contrasty and grainy-looking.
 */
public class FreudFilter extends GradeFilter {
    public FreudFilter() {
        super(-0.02f, 1.25f, 0.6f, 0.85f, 0.9f, 1.0f, 0.15f, 0.3f, 0.0f);
    }
}
