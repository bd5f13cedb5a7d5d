package com.evdedex.gpu.filter.preset;

/**
 * Saturated with heavy dark corners.
 */
public class LomoFilter extends GradeFilter {
    public LomoFilter() {
        super(0.0f, 1.25f, 1.3f, 1.0f, 1.0f, 0.9f, 0.05f, 0.7f, 0.0f);
    }
}
