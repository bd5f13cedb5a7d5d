/*
 * Saturation 0.75, contrast 0.9, a 20% wash toward (0.95, 0.85, 0.7) and brightness +0.05.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Creamy milk-coffee browns.
 */
public class LatteFilter extends GradeFilter {
    public LatteFilter() {
        super(0.05f, 0.9f, 0.75f, 0.95f, 0.85f, 0.7f, 0.2f, 0.0f, 0.0f);
    }
}
