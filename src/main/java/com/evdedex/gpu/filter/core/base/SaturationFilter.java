/*
 * Runs the grade with only saturation set: 1.5 pushes each channel half again further from its
 * luma.
 */
package com.evdedex.gpu.filter.core.base;

import com.evdedex.gpu.filter.preset.GradeFilter;

/**
 * Makes colours stronger.
 */
public class SaturationFilter extends GradeFilter {
    public SaturationFilter() {
        super(0.0f, 1.0f, 1.5f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
    }
}
