/*
 * Runs the grade with only contrast set: 1.3 around 0.5, so 0.8 becomes 0.89.
 */
package com.evdedex.gpu.filter.core.base;

import com.evdedex.gpu.filter.preset.GradeFilter;

/**
 * Raises contrast around mid grey.
 */
public class ContrastFilter extends GradeFilter {
    public ContrastFilter() {
        super(0.0f, 1.3f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
    }
}
