/*
 * Samples each pixel and its four direct neighbours one texel away, and outputs 3 times the pixel
 * minus half their sum, clamped to 0..1. In a flat area the neighbours sum to 4c, so 3c - 2c
 * leaves c unchanged. Elsewhere the result is c plus twice its difference from the neighbours'
 * mean. The texel size comes from onInputSizeChanged.
 */
package com.evdedex.gpu.filter.core.base;

import android.opengl.GLES20;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.gpu.filter.preset.GradeFilter;

/**
 * Sharpens edges: each texel pushed away from the mean of its four neighbours.
 */
public class SharpenFilter extends BaseFilter {
    public SharpenFilter() {
        super(GradeFilter.VERTEX_SHADER, "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 texel;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 around = texture2D(inputImageTexture, textureCoordinate + vec2(texel.x, 0.0)).rgb\n" +
            "            + texture2D(inputImageTexture, textureCoordinate - vec2(texel.x, 0.0)).rgb\n" +
            "            + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texel.y)).rgb\n" +
            "            + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texel.y)).rgb;\n" +
            "    gl_FragColor = vec4(clamp(color.rgb * 3.0 - around * 0.5, 0.0, 1.0), color.a);\n" +
            "}");
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        // One pixel as a fraction of the input, for example 1/720 across 720 pixels. A zero size
        // gives an infinite float, not an exception.
        setFloatVec2(GLES20.glGetUniformLocation(program, "texel"), new float[]{1f / width, 1f / height});
    }
}
