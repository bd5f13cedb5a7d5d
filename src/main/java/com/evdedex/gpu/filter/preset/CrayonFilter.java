package com.evdedex.gpu.filter.preset;

/**
 * Coloured picture with drawn outlines.
 */
public class CrayonFilter extends GradeFilter {
    public CrayonFilter() {
        super(0.05f, 1.1f, 1.3f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.5f);
    }
}
