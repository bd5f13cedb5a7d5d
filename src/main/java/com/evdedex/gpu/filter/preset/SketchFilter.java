package com.evdedex.gpu.filter.preset;

/**
 * Pencil sketch: grey strokes on white.
 */
public class SketchFilter extends GradeFilter {
    public SketchFilter() {
        super(0.0f, 1.1f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f);
    }
}
