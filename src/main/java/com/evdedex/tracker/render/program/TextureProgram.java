/*
 * Builds a shader program that samples an external OES texture and draws it through an MVP matrix,
 * implementing both the step-by-step GlProgram hooks and the Renderer contract. The constructor
 * compiles the program and caches its uniform and attribute locations. Each draw runs the hooks in
 * a fixed order: it sets up GL state, clears the target, draws a triangle strip, then resets the
 * program and texture bindings to zero. Release deletes the program.
 */
package com.evdedex.tracker.render.program;

import android.content.Context;

import com.evdedex.tracker.geometry.GlUtils;

import java.nio.FloatBuffer;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;

public class TextureProgram extends GlProgram implements Renderer {
    protected int programHandle;

    private int uTextureLocation;
    private int uMvpLocation;
    private int aPositionLocation;
    private int aTexCoordLocation;

    protected int viewWidth;
    protected int viewHeight;

    public int getTextureTarget() {
        return GL_TEXTURE_EXTERNAL_OES;
    }

    public TextureProgram(Context context) {
        programHandle = createProgram(context);
        // A zero handle is treated as failure, and construction stops before any locations are
        // looked up against it.
        if (programHandle == 0)
            throw new RuntimeException("Unable to create program");

        // Must follow createProgram, since the lookups need the stored handle.
        initLocations();
    }

    @Override
    public void setSize(int viewWidth, int viewHeight) {
        // Zero sizes are ignored, keeping the last valid size.
        if (viewWidth == 0 || viewHeight == 0)
            return;

        if (this.viewWidth == viewWidth && this.viewHeight == viewHeight)
            return;

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    protected int createProgram(Context context) {
        String vSh = "uniform mat4 uMVPMatrix;\n" +
                "\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "\n" +
                "varying vec2 vTextureCoord;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = aTextureCoord.xy;\n" +
                "}";

        // The extension directive and samplerExternalOES are needed to sample a
        // GL_TEXTURE_EXTERNAL_OES texture; a plain sampler2D cannot read that target.
        String fSh = "#extension GL_OES_EGL_image_external : require\n" +
                "\n" +
                "precision mediump float;\n" +
                "\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES uTexture;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
                "}";

        return GlUtils.createProgram(vSh, fSh);
    }


    @Override
    protected void initLocations() {
        uTextureLocation = glGetUniformLocation(programHandle, "uTexture");
        aPositionLocation = glGetAttribLocation(programHandle, "aPosition");
        uMvpLocation = glGetUniformLocation(programHandle, "uMVPMatrix");
        aTexCoordLocation = glGetAttribLocation(programHandle, "aTextureCoord");
    }

    @Override
    public void draw(float[] matrix,
                     FloatBuffer position, int positionOffset, int vertexCount,
                     int positionSize, int positionStride,
                     FloatBuffer texCoords, int textureName, int texCoordStride) {
        // Order matters: uniforms and attribute pointers apply to the program in use, so
        // useProgram must come first. The cleanup steps undo the setup, so later GL users start
        // with no program in use, no bound texture and disabled attributes.
        GlUtils.checkGlError("draw start");
        useProgram();
        bindTexture(textureName);
        setAttributes(matrix, position, positionSize, positionStride, texCoords, texCoordStride);
        drawArrays(positionOffset, vertexCount);
        disableAttributes();
        unbindTexture();
        unuseProgram();
    }

    @Override
    protected void useProgram() {
        glUseProgram(programHandle);
    }

    @Override
    protected void bindTexture(int texture) {
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(getTextureTarget(), texture);
        // Points the sampler at unit 0, matching the unit activated above.
        glUniform1i(uTextureLocation, 0);
    }

    @Override
    protected void setAttributes(float[] texMatrix, FloatBuffer position, int positionSize,
                                 int positionStride, FloatBuffer texCoords, int texCoordsStride) {
        glUniformMatrix4fv(uMvpLocation, 1, false, texMatrix, 0);

        glEnableVertexAttribArray(aPositionLocation);
        glVertexAttribPointer(aPositionLocation, positionSize,
                GL_FLOAT, false, positionStride, position);

        glEnableVertexAttribArray(aTexCoordLocation);
        // Texture coordinates are always read as two floats per vertex; a stride of 0 means
        // tightly packed.
        glVertexAttribPointer(aTexCoordLocation, 2,
                GL_FLOAT, false, texCoordsStride, texCoords);
    }

    @Override
    protected void drawArrays(int vertexStart, int vertexCount) {
        // The whole bound color buffer is cleared to opaque black before each draw, so anything
        // drawn there earlier is replaced.
        glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        glClear(GL_COLOR_BUFFER_BIT);
        // A strip of four vertices yields the two triangles of a quad.
        glDrawArrays(GL_TRIANGLE_STRIP, vertexStart, vertexCount);
    }

    @Override
    protected void disableAttributes() {
        glDisableVertexAttribArray(aPositionLocation);
        glDisableVertexAttribArray(aTexCoordLocation);
    }

    @Override
    protected void unbindTexture() {
        glBindTexture(getTextureTarget(), 0);
    }

    @Override
    protected void unuseProgram() {
        glUseProgram(0);
    }

    @Override
    public void release() {
        glDeleteProgram(programHandle);
        // Marks the handle as deleted, distinct from the 0 that construction rejects.
        programHandle = -1;
    }
}
