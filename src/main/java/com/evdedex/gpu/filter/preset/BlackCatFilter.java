package com.evdedex.gpu.filter.preset;

/**
 * Dark and contrasty with muted colour.
 */
public class BlackCatFilter extends GradeFilter {
    public BlackCatFilter() {
        super(-0.1f, 1.3f, 0.7f, 0.8f, 0.8f, 0.9f, 0.1f, 0.3f, 0.0f);
    }
}
