/*
 * Wraps one OpenGL ES 2.0 shader program that draws a texture onto a quad, with a passthrough
 * vertex and fragment shader by default. init compiles the program through GlUtils and looks up
 * the position and inputTextureCoordinate attributes and the inputImageTexture uniform, then draw
 * feeds vertex buffers and a texture to it. Uniform setters do not call GL directly; they queue
 * Runnables that draw runs right after glUseProgram, so the values land on the GL thread at the
 * next frame. Subclasses extend it through onInitialized, onDrawArraysBefore, onDrawArraysAfter
 * and onDestroy.
 */
package com.evdedex.filter.base;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.evdedex.util.GlUtils;
import com.evdedex.util.Rotation;
import com.evdedex.util.TexCoords;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class BaseFilter {
    /**
     * GLSL source kept until loadProgram compiles it; the attribute and uniform names looked up
     * there must exist in these shaders or the lookups return -1.
     */
    private final String vertexShader;
    private final String fragmentShader;
    /**
     * Direct buffers in native byte order, because on Android glVertexAttribPointer only accepts
     * direct buffers; each vertex takes two floats.
     */
    protected FloatBuffer cubeBuffer;
    protected FloatBuffer textureBuffer;

    /**
     * FIFO of pending GL calls, locked on itself by both runOnDraw and runPendingTasks so
     * producers and the draw loop do not race.
     */
    private final LinkedList<Runnable> runOnDrawTasks = new LinkedList<>();

    protected int program;
    protected int inputTextureUniform;
    protected int positionAttribute;
    protected int textureCoordAttribute;

    protected int outputWidth;

    protected int outputHeight;
    protected int inputWidth;
    protected int inputHeight;

    protected boolean initialized;

    public BaseFilter() {
        this("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;

        // Four bytes per float.
        cubeBuffer = ByteBuffer.allocateDirect(TexCoords.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // put advances the position, so it is rewound to 0 or GL would read past the data.
        cubeBuffer.put(TexCoords.CUBE).position(0);
        // The buffer is sized from TEXTURE_COORDS, so getRotation must return no more floats
        // than that array holds.
        textureBuffer = ByteBuffer.allocateDirect(TexCoords.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TexCoords.getRotation(Rotation.NORMAL, false, true)).position(0);
    }

    /**
     * The program must exist before onInitialized runs, so subclass hooks can look up their own
     * uniform locations from program.
     */
    public void init() {
        loadProgram();
        initialized = true;
        onInitialized();
    }

    protected void loadProgram() {
        program = GlUtils.createProgram(vertexShader, fragmentShader);
        positionAttribute = GLES20.glGetAttribLocation(program, "position");
        inputTextureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
        textureCoordAttribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        initialized = true;
    }

    /**
     * initialized is cleared first, so any later draw returns -1 after draining its queue instead
     * of drawing with a deleted program.
     */
    public final void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(program);
        onDestroy();
    }

    protected void onDestroy() {

    }

    protected void onInitialized() {

    }

    protected void onDrawArraysBefore() {

    }

    protected void onDrawArraysAfter() {

    }

    public void onInputSizeChanged(final int width, final int height) {
        inputWidth = width;
        inputHeight = height;
    }

    public void onOutputSizeChanged(final int width, final int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * Returns -1 when not initialized and 1 after drawing; the parameters shadow the fields, so
     * the caller's buffers are drawn, not this filter's own. Queued tasks run after glUseProgram
     * because glUniform calls apply to the program in use, and they run even when the draw is
     * skipped. A textureId of -1 leaves whatever texture is already bound.
     */
    public int draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        runPendingTasks();
        if (!initialized) {
            return -1;
        }
        // Rewound so GL reads from the first vertex even if the caller moved the position.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);

        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // The sampler reads texture unit 0, which the texture was just bound to.
            GLES20.glUniform1i(inputTextureUniform, 0);
        }
        onDrawArraysBefore();
        // Four vertices as a triangle strip form two triangles covering the quad, so each buffer
        // must hold at least 8 floats.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordAttribute);
        onDrawArraysAfter();

        // Unbinds the texture so later GL code does not sample or modify it by accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return 1;
    }

    /**
     * The lock is reentrant, so a task that calls runOnDraw while running appends to the list and
     * is run in this same pass.
     */
    protected void runPendingTasks() {
        synchronized (runOnDrawTasks) {
            while (!runOnDrawTasks.isEmpty()) {
                runOnDrawTasks.removeFirst().run();
            }
        }
    }


    public int getProgram() {
        return program;
    }

    /**
     * Values are captured now and sent at the next draw, on whatever program is in use at that
     * point.
     */
    protected void setInteger(final int location, final int intValue) {
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                GLES20.glUniform1i(location, intValue);
            }
        });
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    /**
     * The array is wrapped only when the task runs, so changes made to it before the next draw are
     * what GL receives.
     */
    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    protected void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * point.x and point.y are read when the task runs, not when it is queued.
     */
    protected void setPoint(final int location, final PointF point) {
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                float[] vec2 = new float[2];
                vec2[0] = point.x;
                vec2[1] = point.y;
                GLES20.glUniform2fv(location, 1, vec2, 0);
            }
        });
    }

    // queued tasks run on the GL thread at the start of the next draw
    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawTasks) {
            runOnDrawTasks.addLast(runnable);
        }
    }

    /**
     * Height over width, e.g. a 720 by 1280 input gives 1280 / 720 ≈ 1.78; a width of 0 gives
     * Infinity, or NaN if both are 0.
     */
    protected float getAspectRatio() {
        return inputHeight / (float) inputWidth;
    }
}
