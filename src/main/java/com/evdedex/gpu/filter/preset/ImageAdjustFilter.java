package com.evdedex.gpu.filter.preset;

/**
 * A mild general enhancement: a little brighter, more contrast and colour.
 */
public class ImageAdjustFilter extends GradeFilter {
    public ImageAdjustFilter() {
        super(0.03f, 1.1f, 1.15f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
    }
}
