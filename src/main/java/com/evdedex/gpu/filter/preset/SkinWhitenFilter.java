package com.evdedex.gpu.filter.preset;

/**
 * Lightens and softly pinks skin tones.
 */
public class SkinWhitenFilter extends GradeFilter {
    public SkinWhitenFilter() {
        super(0.12f, 0.95f, 0.95f, 1.0f, 0.9f, 0.92f, 0.08f, 0.0f, 0.0f);
    }
}
