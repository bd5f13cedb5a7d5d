package com.evdedex.gpu.filter.preset;

/**
 * Icy blue with strong shadows.
 */
public class HudsonFilter extends GradeFilter {
    public HudsonFilter() {
        super(0.02f, 1.15f, 0.9f, 0.8f, 0.9f, 1.0f, 0.18f, 0.3f, 0.0f);
    }
}
