/*
 * Multiplies red, green and blue by the square root of 2 (about 1.414) and leaves alpha alone. 0.5
 * becomes about 0.707, and inputs above about 0.707 exceed 1.0 in the shader's output.
 */
package com.evdedex.gpu.filter.core.base;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.gpu.filter.preset.GradeFilter;

/**
 * Opens the exposure by half a stop: every channel times 2^0.5.
 */
public class ExposureFilter extends BaseFilter {
    public ExposureFilter() {
        super(GradeFilter.VERTEX_SHADER, "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(color.rgb * pow(2.0, 0.5), color.a);\n" +
            "}");
    }
}
