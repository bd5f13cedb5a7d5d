package com.evdedex.gpu.filter.core.base;

import com.evdedex.gpu.filter.preset.GradeFilter;

/**
 * Brightens the picture by a fixed step.
 */
public class BrightnessFilter extends GradeFilter {
    public BrightnessFilter() {
        super(0.15f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
    }
}
