package com.evdedex.gpu.filter.preset;

/**
 * Metallic, high contrast, low saturation.
 */
public class BrannanFilter extends GradeFilter {
    public BrannanFilter() {
        super(0.0f, 1.35f, 0.7f, 0.95f, 0.9f, 0.8f, 0.1f, 0.2f, 0.0f);
    }
}
