package com.evdedex.gpu.filter.preset;

/**
 * Bright, cool and slightly washed out.
 */
public class WhiteCatFilter extends GradeFilter {
    public WhiteCatFilter() {
        super(0.1f, 1.05f, 0.85f, 0.9f, 0.95f, 1.0f, 0.1f, 0.0f, 0.0f);
    }
}
