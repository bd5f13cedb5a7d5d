/*
 * Draws every landmark of every detected face as a 5-pixel green point on top of the base filter's
 * output. A second, small GL program is built in loadProgram before the base program. Each draw
 * call first renders the base pass, then switches to this program and issues one GL_POINTS draw
 * per landmark. onDestroy deletes that program after the base cleanup.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.evdedex.util.GlUtils;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.bean.Face;
import com.evdedex.tracker.render.RenderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class LandmarkDotFilter extends FaceTrackFilter {
    private static final String TAG = "com.evdedex.tracker.a.l";

    protected int colorUniform;
    protected int positionAttribute2;
    /**
     * program2 is static, so every instance shares it, and the last instance to run loadProgram
     * sets its value.
     */
    private static int program2;

    @Override
    protected void loadProgram() {
        initProgram();
        super.loadProgram();
    }

    private void initProgram() {
        String vertexShader =
                "attribute vec4 a_Position;\n"+
                "\n"+
                "void main()\n"+
                "{\n"+
                "    gl_Position = a_Position;\n"+
                    "    gl_PointSize = 5.0;\n"+
                "}"
                ;

        String fragmentShader =
                "precision mediump float;\n"+
                "\n"+
                "uniform vec4 u_Color;\n"+
                "\n"+
                "void main()\n"+
                "{\n"+
                "    gl_FragColor = u_Color;\n"+
                "}"
                ;

        // The vertex shader passes a_Position straight to gl_Position, so points must already be
        // in clip coordinates when they arrive.
        program2 = GlUtils.createProgram(vertexShader, fragmentShader);
        colorUniform = GLES20.glGetUniformLocation(program2, "u_Color");
        positionAttribute2 = GLES20.glGetAttribLocation(program2, "a_Position");
    }

    private void setAttribEnabled(boolean enable) {
        if (enable) {
            GLES20.glEnableVertexAttribArray(positionAttribute2);
        } else {
            GLES20.glDisableVertexAttribArray(positionAttribute2);
        }
    }

    @Override
    public int draw(int texId, FloatBuffer vtxBuff, FloatBuffer texBuff) {
        int int32 = super.draw(texId, vtxBuff, texBuff);

        // Runs after super.draw so the dots land on top of the filtered frame; the base result is
        // returned unchanged.
        drawFaces(faceData,inputWidth,inputHeight);
        return int32;
    }

    private void drawFaces(DetectResult detectResult,int inputWidth,int inputHeight) {
        // The program is bound once before the loop, and every drawPoint call after that relies on
        // it still being current.
        GLES20.glUseProgram(program2);
        for(Face face:detectResult.getFaces()) {
            drawLandmarks(face.getLandmarks(),inputWidth,inputHeight);
        }
    }

    private void drawLandmarks(PointF[] points,int vWidth,int vHeight) {
        for (int i = 0; i < points.length; i++) {
            drawPoint(RenderUtils.normalizePoint(points[i], vWidth, vHeight));
        }
    }

    private void drawPoint(PointF pt) {
        FloatBuffer buff = toBuffer(pt);
        // put leaves the position at 2, and glVertexAttribPointer reads from the buffer's current
        // position, so it is rewound to 0 first.
        buff.position(0);
        GLES20.glVertexAttribPointer(positionAttribute2, 2, GLES20.GL_FLOAT, false, 0, buff);

        // Color (0, 1, 0, 1) is opaque green, set again for every point.
        GLES20.glUniform4f(
                colorUniform,
                0.0f,
                1.0f,
                0.0f,
                1.0f);

        setAttribEnabled(true);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
        setAttribEnabled(false);
    }

    private FloatBuffer toBuffer(PointF pt) {
        float[] verts = {pt.x,pt.y};

        // Two floats at 4 bytes each make 8 bytes; a direct buffer in native order is what the GL
        // binding reads. A new buffer is allocated for each point on each frame.
        FloatBuffer buff = ByteBuffer.allocateDirect(verts.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buff.put(verts);

        return buff;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteProgram(program2);
    }
}
