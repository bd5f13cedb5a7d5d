package com.evdedex.gpu.filter.preset;

/**
 * Faded and soft with warm light.
 */
public class SierraFilter extends GradeFilter {
    public SierraFilter() {
        super(0.06f, 0.85f, 0.9f, 1.0f, 0.9f, 0.8f, 0.1f, 0.2f, 0.0f);
    }
}
