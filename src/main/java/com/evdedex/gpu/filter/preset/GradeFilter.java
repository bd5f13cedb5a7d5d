/*
 * Applies every setting as a uniform of one fragment shader. onInitialized looks up and sets
 * brightness, contrast, saturation, tint, vignette and edges once from the final fields.
 * onInputSizeChanged sets texel, which only the sketch step uses to reach neighbouring pixels.
 * Presets differ only in the nine constructor arguments, and the vertex shader is shared with
 * other filters that pass geometry straight through.
 */
package com.evdedex.gpu.filter.preset;

import com.evdedex.filter.base.BaseFilter;

import android.opengl.GLES20;

/**
 * A colour grade in one pass, in this order: sketch lines (edges 0..1 mixes the picture toward dark
 * strokes on white), brightness (added), contrast (around mid grey), saturation (1 = unchanged, 0 =
 * grey), a wash toward the tint colour (tintAmount 0..1) and a vignette (0 = none) darkening the
 * corners. The preset filters are fixed settings of it.
 */
public class GradeFilter extends BaseFilter {
    /** Passes positions and texture coordinates through unchanged. */
    public static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Example: 0.8 at contrast 1.3 becomes 0.89, and saturation 0 replaces rgb with its luma. The
     * tint term is tint.rgb scaled by luma + 0.5, so at luma 0.5 it is the tint itself, mixed in
     * by tint.a. Edges: a luma step of 0.25 across the two neighbours, times 4, gives a full black
     * stroke. The vignette's smoothstep leaves the centre untouched and scales a corner (about
     * 0.707 away) by 1 - 0.975 * vignette, which is 0.61 at vignette 0.4.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 texel;\n" +
            "uniform float brightness;\n" +
            "uniform float contrast;\n" +
            "uniform float saturation;\n" +
            "uniform vec4 tint;\n" +
            "uniform float vignette;\n" +
            "uniform float edges;\n" +
            "const vec3 W = vec3(0.299, 0.587, 0.114);\n" +
            "float lum(vec2 offset) {\n" +
            "    return dot(texture2D(inputImageTexture, textureCoordinate + offset * texel).rgb, W);\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    if (edges > 0.0) {\n" +
            "        float gx = lum(vec2(1.0, 0.0)) - lum(vec2(-1.0, 0.0));\n" +
            "        float gy = lum(vec2(0.0, 1.0)) - lum(vec2(0.0, -1.0));\n" +
            "        vec3 sketch = vec3(1.0 - clamp(length(vec2(gx, gy)) * 4.0, 0.0, 1.0));\n" +
            "        color.rgb = mix(color.rgb, sketch, edges);\n" +
            "    }\n" +
            "    vec3 rgb = color.rgb + brightness;\n" +
            "    rgb = (rgb - 0.5) * contrast + 0.5;\n" +
            "    rgb = mix(vec3(dot(rgb, W)), rgb, saturation);\n" +
            "    rgb = mix(rgb, tint.rgb * (dot(rgb, W) + 0.5), tint.a);\n" +
            "    float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    rgb *= 1.0 - vignette * smoothstep(0.3, 0.75, d);\n" +
            "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n" +
            "}";

    private final float brightness;
    private final float contrast;
    private final float saturation;
    /**
     * Four floats: red, green, blue and the wash amount, in the order the shader's vec4 tint reads
     * them.
     */
    private final float[] tint;
    private final float vignette;
    private final float edges;

    /**
     * Protected, so instances come only from subclasses, each of which fixes all nine values.
     */
    protected GradeFilter(float brightness, float contrast, float saturation,
                          float tintRed, float tintGreen, float tintBlue, float tintAmount,
                          float vignette, float edges) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.tint = new float[]{tintRed, tintGreen, tintBlue, tintAmount};
        this.vignette = vignette;
        this.edges = edges;
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        // Uniforms are set once here, after the base initialisation, from fields that never change
        // afterwards.
        setFloat(GLES20.glGetUniformLocation(program, "brightness"), brightness);
        setFloat(GLES20.glGetUniformLocation(program, "contrast"), contrast);
        setFloat(GLES20.glGetUniformLocation(program, "saturation"), saturation);
        setFloatVec4(GLES20.glGetUniformLocation(program, "tint"), tint);
        setFloat(GLES20.glGetUniformLocation(program, "vignette"), vignette);
        setFloat(GLES20.glGetUniformLocation(program, "edges"), edges);
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        // A one-pixel step in texture coordinates, for example 1/1080 across 1080 pixels. Until
        // this runs, texel keeps GLSL's initial 0, so the edge step samples the pixel itself and
        // finds no edges.
        setFloatVec2(GLES20.glGetUniformLocation(program, "texel"), new float[]{1f / width, 1f / height});
    }
}
