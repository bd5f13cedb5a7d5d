/*
 * Applies a skin-beautify shader loaded from a raw resource, driven by four levels kept in fields.
 * After the program loads, it looks up the step-offset location and sends every cached level. Each
 * setter updates its field and sends its uniform straight away, looking the location up by name on
 * each call. A size change sends a step of two texels per axis.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.evdedex.gpuimage.R;
import com.evdedex.filter.base.BaseFilter;
import com.evdedex.util.GlUtils;

public class NewBeautySkinFilter extends BaseFilter {
    private int singleStepLocation;
    private float smoothLevel = 0.5f;
    private float brightnessLevel = 0.5f;
    private float toneLevel = 0.5f;
    private float pinkLevel = 0.2f;

    public NewBeautySkinFilter() {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                GlUtils.loadShader(R.raw.newbeauty));
    }

    @Override
    protected void loadProgram() {
        super.loadProgram();
        singleStepLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        // Sends the cached levels once a program exists, so values set earlier reach the shader.
        setParams(smoothLevel, toneLevel);
        setBrightness(brightnessLevel);
        setPinkness(pinkLevel);
    }

    public void setPinkness(final float pinkness) {
        this.pinkLevel = pinkness;
        setFloat( GLES20.glGetUniformLocation(getProgram(), "pinkness"),pinkness);
    }
    public void setTone(float tone) {
        this.toneLevel = tone;
        setParams(smoothLevel, tone);
    }
    public void setSmooth(float smooth) {
        this.smoothLevel = smooth;
        setParams(smooth, toneLevel);
    }
    public void setBrightness(final float brightness) {
        this.brightnessLevel = brightness;
        // Maps brightness from 0..1 to -0.3..0.3; the default 0.5 sends 0.
        setFloat(GLES20.glGetUniformLocation(getProgram(), "brightness"),(brightness + -0.5f) * 0.6f);
    }

    public void setParams(final float smooth, final float tone) {
        // The first two components are computed from smooth and the last two from tone. The
        // defaults 0.5 and 0.5 give (0.7, 0.85, 0.15, 0.15).
        float smoothIn = 1.0f - smooth * 0.6f;
        float toneIn = 1.0f - smooth * 0.3f;
        float tonelIn;
        final float[] vector = new float[4];
        vector[0] = smoothIn;
        vector[1] = toneIn;
        tonelIn = tone * 0.3f;
        vector[2] = tonelIn;
        vector[3] = tonelIn;
        setFloatVec4(GLES20.glGetUniformLocation(getProgram(), "params"),vector);
    }

    @Override
    public void onInputSizeChanged(final int width, final int height) {
        super.onInputSizeChanged(width, height);
        // Float division by the new size: a width of 720 gives 0.00278.
        setPoint(singleStepLocation,new PointF(2.0f / width, 2.0f / height));
    }

    @Override
    public String toString() {
        return "NewBeautySkinFilter";
    }
}
