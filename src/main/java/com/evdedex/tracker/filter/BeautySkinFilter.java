/*
 * Applies a skin-smoothing effect using a fragment shader loaded from a raw resource and a vertex
 * shader that passes position and texture coordinate through unchanged. Once the program loads,
 * the filter looks up two uniforms and re-sends the stored level. Each change of input size sends
 * a step offset derived from the new size.
 */
package com.evdedex.tracker.filter;

import android.opengl.GLES20;

import com.evdedex.gpuimage.R;
import com.evdedex.filter.base.BaseFilter;
import com.evdedex.util.GlUtils;

public class BeautySkinFilter extends BaseFilter {
    private int levelLocation;
    private int singleStepLocation;

    /**
     * Cached so that the current level can be sent again once loadProgram has looked up the
     * uniform location.
     */
    private float level = 1.0f;

    public BeautySkinFilter() {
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
                GlUtils.loadShader(R.raw.beautyskin));
    }

    @Override
    public void onInputSizeChanged(final int width, final int height) {
        super.onInputSizeChanged(width, height);
        updateTexelSize(width, height);
    }
    private void updateTexelSize(float width, float height) {
        // The step is two texels per axis, computed in float: a 720x1280 input sends (0.00278,
        // 0.00156).
        setFloatVec2(singleStepLocation,new float[]{2.0f / width, 2.0f / height});
    }


    @Override
    protected void loadProgram() {
        super.loadProgram();
        levelLocation = GLES20.glGetUniformLocation(getProgram(), "level");
        singleStepLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        // Re-sends the cached level now that the location has been looked up.
        setLevel(level);
    }


    /**
     * Set beauty level.
     *
     * @param level beauty level
     */
    public void setLevel(float level) {
        this.level = level;
        setFloat(levelLocation, level);
    }

    @Override
    public String toString() {
        return "BeautySkinFilter";
    }
}
