/*
 * Brightness +0.08, contrast 0.9 and a 20% wash toward (1.0, 0.85, 0.75), with no vignette.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Pink-orange, faded and bright.
 */
public class NashvilleFilter extends GradeFilter {
    public NashvilleFilter() {
        super(0.08f, 0.9f, 1.0f, 1.0f, 0.85f, 0.75f, 0.2f, 0.0f, 0.0f);
    }
}
