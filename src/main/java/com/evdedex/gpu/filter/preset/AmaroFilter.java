package com.evdedex.gpu.filter.preset;

/**
 * Lifted, warm mid-tones with a light vignette.
 */
public class AmaroFilter extends GradeFilter {
    public AmaroFilter() {
        super(0.05f, 1.1f, 1.15f, 1.0f, 0.9f, 0.7f, 0.12f, 0.3f, 0.0f);
    }
}
