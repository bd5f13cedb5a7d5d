/*
 * Adds a second program for drawing a textured quad on top of the base filter. loadProgram builds
 * this program before the base one. drawOverlay switches to it, uploads vertices, texture
 * coordinates and indices from arrays, binds the texture to unit 0, tints by a color and draws
 * indexed triangle strips. It then turns the attributes and blending off again. onDestroy deletes
 * the overlay program along with the filter.
 */
package com.evdedex.tracker.filter;

import android.opengl.GLES20;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.util.GlUtils;
import com.evdedex.tracker.render.RenderUtils;
import com.evdedex.tracker.render.RenderUtils.BlendMode;
import com.evdedex.tracker.render.RenderUtils.Color2;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class OverlayFilter extends BaseFilter {

    private int programHandle;
    private int positionLocation;
    private int uvLocation;
    private int textureUniform;
    private int colorUniform;
    @Override
    protected void loadProgram() {
        // Runs before super.loadProgram, so both programs exist once loading returns.
        initProgram();
        super.loadProgram();
    }

    private void initProgram() {
        String VERTEX_SHADER =
                "attribute vec4 a_Position;" +
                        "attribute vec2 a_UV;" +
                        "varying vec2 v_UV;" +
                        "void main(){" +
                        "\t" + "gl_Position = a_Position;" +
                        "\t" + "v_UV = a_UV;" +
                        "}";
        // The texture sample is multiplied component-wise by u_Color, so opaque white draws the
        // texture unchanged.
        String FRAGMENT_SHADER =
                "precision mediump float;" +
                        "varying vec2 v_UV;" +
                        "uniform sampler2D u_Texture;" +
                        "uniform vec4 u_Color;" +
                        "void main(){" +
                        "\t" + "gl_FragColor = texture2D(u_Texture,v_UV) * u_Color;" +
                        "}";

        programHandle = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = GLES20.glGetAttribLocation(programHandle, "a_Position");
        uvLocation = GLES20.glGetAttribLocation(programHandle, "a_UV");
        textureUniform = GLES20.glGetUniformLocation(programHandle, "u_Textuer");
        colorUniform = GLES20.glGetUniformLocation(programHandle, "u_Color");
    }

    private void toggleAttribArrays(boolean enable) {
        if (enable) {
            GLES20.glEnableVertexAttribArray(positionLocation);
            GLES20.glEnableVertexAttribArray(uvLocation);
        } else {
            GLES20.glDisableVertexAttribArray(positionLocation);
            GLES20.glDisableVertexAttribArray(uvLocation);
        }
    }

    public void drawOverlay(float[] vertices, float[] UVs, byte[] indices, Color2 color, int texture, BlendMode blendMode) {
        GLES20.glUseProgram(programHandle);
        toggleAttribArrays(true);
        // With culling off, the winding order does not matter, for example when mirrored vertices
        // reverse the quad.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        FloatBuffer uvsBuffer = RenderUtils.toFloatBuffer(UVs);
        ByteBuffer indicesBuffer = RenderUtils.toByteBuffer(indices);
        FloatBuffer vertexBuffer = RenderUtils.toFloatBuffer(vertices);
        // Blending is set on each call and disabled at the end, so later passes draw without it.
        RenderUtils.setBlendMode(blendMode);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 0, uvsBuffer);
        GLES20.glUniform4f(colorUniform, color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        // The index count comes from the array length; unsigned byte indices can address at most
        // 256 vertices.
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indices.length, GLES20.GL_UNSIGNED_BYTE, indicesBuffer);
        toggleAttribArrays(false);
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay program is deleted after the base teardown has run.
        GLES20.glDeleteProgram(programHandle);
    }
}
