/*
 * Brightness +0.03, saturation 1.05 and a 15% wash toward (0.8, 1.0, 0.8), with no vignette.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Fresh green tint.
 */
public class EvergreenFilter extends GradeFilter {
    public EvergreenFilter() {
        super(0.03f, 1.0f, 1.05f, 0.8f, 1.0f, 0.8f, 0.15f, 0.0f, 0.0f);
    }
}
