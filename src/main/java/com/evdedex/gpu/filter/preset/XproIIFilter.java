package com.evdedex.gpu.filter.preset;

/**
 * Cross-processed: contrasty, warm highlights, vignette.
 */
public class XproIIFilter extends GradeFilter {
    public XproIIFilter() {
        super(0.0f, 1.3f, 1.2f, 1.0f, 0.95f, 0.7f, 0.12f, 0.5f, 0.0f);
    }
}
