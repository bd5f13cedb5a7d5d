package com.evdedex.gpu.filter.preset;

/**
 * Burnt, warm centre with dark edges.
 */
public class Toaster2Filter extends GradeFilter {
    public Toaster2Filter() {
        super(0.0f, 1.2f, 1.1f, 1.0f, 0.75f, 0.55f, 0.2f, 0.5f, 0.0f);
    }
}
