/*
 * A GPU filter whose fragment shader converts each texel from RGB to YIQ, rotates its chroma pair,
 * and converts back. It reuses GradeFilter's vertex shader, so only the colour step differs from
 * the preset grades.
 */
package com.evdedex.gpu.filter.core.base;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.gpu.filter.preset.GradeFilter;

/**
 * Turns every hue by 90 degrees, keeping brightness and saturation (YIQ rotation).
 */
public class HueFilter extends BaseFilter {
    public HueFilter() {
        // The rotation is a plain 2D turn of (I, Q): at 90 degrees cos is 0 and sin is 1, so (I,
        // Q) becomes (-Q, I), while Y and alpha pass through unchanged.
        super(GradeFilter.VERTEX_SHADER, "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    const mat3 toYiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312);\n" +
            "    const mat3 toRgb = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703);\n" +
            "    vec3 yiq = toYiq * color.rgb;\n" +
            "    float angle = radians(90.0);\n" +
            "    vec2 iq = vec2(yiq.y * cos(angle) - yiq.z * sin(angle), yiq.y * sin(angle) + yiq.z * cos(angle));\n" +
            "    gl_FragColor = vec4(toRgb * vec3(yiq.x, iq), color.a);\n" +
            "}");
    }
}
