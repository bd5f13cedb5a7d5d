package com.evdedex.gpu.filter.preset;

/**
 * Old photo: faded, yellowed, vignetted.
 */
public class NostalgiaFilter extends GradeFilter {
    public NostalgiaFilter() {
        super(0.02f, 0.85f, 0.6f, 1.0f, 0.9f, 0.65f, 0.25f, 0.4f, 0.0f);
    }
}
