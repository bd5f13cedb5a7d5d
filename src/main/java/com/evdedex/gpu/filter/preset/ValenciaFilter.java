/*
 * Brightness +0.04, contrast 0.95 and a 14% wash toward (1.0, 0.92, 0.72), with no vignette.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Warm, faded, slightly yellow.
 */
public class ValenciaFilter extends GradeFilter {
    public ValenciaFilter() {
        super(0.04f, 0.95f, 1.05f, 1.0f, 0.92f, 0.72f, 0.14f, 0.0f, 0.0f);
    }
}
