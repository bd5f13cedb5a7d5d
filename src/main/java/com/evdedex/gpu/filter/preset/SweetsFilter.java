/*
 * Brightness +0.08, saturation 1.15 and a 15% wash toward (1.0, 0.8, 0.9).
 */
package com.evdedex.gpu.filter.preset;

/**
 * Candy pink and bright.
 */
public class SweetsFilter extends GradeFilter {
    public SweetsFilter() {
        super(0.08f, 1.0f, 1.15f, 1.0f, 0.8f, 0.9f, 0.15f, 0.0f, 0.0f);
    }
}
