/*
 * Brightness +0.08 and a 15% wash toward (1.0, 0.8, 0.9), with nothing else set.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Light cherry-blossom pink.
 */
public class SakuraFilter extends GradeFilter {
    public SakuraFilter() {
        super(0.08f, 1.0f, 1.0f, 1.0f, 0.8f, 0.9f, 0.15f, 0.0f, 0.0f);
    }
}
