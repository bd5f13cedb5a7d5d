/*
 * A grade with only a 20% wash toward (0.75, 0.9, 1.0) set.
 */
package com.evdedex.gpu.filter.preset;

/**
 * Cool blue cast.
 */
public class CoolFilter extends GradeFilter {
    public CoolFilter() {
        super(0.0f, 1.0f, 1.0f, 0.75f, 0.9f, 1.0f, 0.2f, 0.0f, 0.0f);
    }
}
