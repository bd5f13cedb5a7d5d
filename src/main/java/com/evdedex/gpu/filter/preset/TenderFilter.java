/*
 * Brightness +0.08, contrast and saturation 0.9, and a 10% wash toward (1.0, 0.95, 0.9).
 */
package com.evdedex.gpu.filter.preset;

/**
 * Soft, light and gentle.
 */
public class TenderFilter extends GradeFilter {
    public TenderFilter() {
        super(0.08f, 0.9f, 0.9f, 1.0f, 0.95f, 0.9f, 0.1f, 0.0f, 0.0f);
    }
}
