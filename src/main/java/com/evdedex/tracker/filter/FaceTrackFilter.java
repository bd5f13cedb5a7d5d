/*
 * Base for filters that draw with an MVP matrix and read landmarks from the latest detection
 * result. After initialization it looks up the matrix uniform through initLocations. Before each
 * draw it passes the identity-initialized matrix and the geometry buffers to drawFrame, which
 * subclasses override after calling up to set their own uniforms; after each draw it calls the
 * empty onPrepare hook. setFaceData must be called before any drawFrame that reads landmarks,
 * because getLandmarks and hasNoFaces read faceData directly. The helpers turn pixel landmarks
 * into 0..1 texture space using the current input size.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.bean.Face;
import com.evdedex.tracker.render.Geometry;

import java.nio.FloatBuffer;

public class FaceTrackFilter extends BaseFilter {
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private final Geometry vertexBuffers = new Geometry();
    /**
     * Set to identity in the constructor and sent as is on every draw. Because it is public,
     * callers can write a transform into it, and the next draw sends that transform.
     */
    public final float[] mvpMatrix = new float[16];
    protected DetectResult faceData;

    public FaceTrackFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public FaceTrackFilter() {
        this("uniform mat4 uMVPMatrix;\n" +
                "\n" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
    }

    private int mvpLocation;

    protected void initLocations() {
        mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
    }

    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexCount, FloatBuffer texCoords, int coordsPerTexCoord) {
        // Only the matrix is sent here; the buffers and counts are left for subclasses.
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
    }

    @Override
    protected void onDrawArraysBefore() {
        super.onDrawArraysBefore();
        drawFrame(mvpMatrix, vertexBuffers.getPositions(), vertexBuffers.getPositionSize(), vertexBuffers.getVertexCount(), vertexBuffers.getTexCoords(), vertexBuffers.getTexCoordSize());
    }

    @Override
    protected void onDrawArraysAfter() {
        super.onDrawArraysAfter();
        onPrepare();
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        // Runs after the base initialization; subclasses override initLocations and call super
        // first so the matrix location is always looked up.
        initLocations();
    }

    public void setFaceData(DetectResult data) {
        this.faceData = data;
    }

    @Override
    protected void setFloat(int location, float floatValue) {
        GLES20.glUniform1f(location, floatValue);
    }

    @Override
    protected void setPoint(int location, PointF point) {
        GLES20.glUniform2fv(location, 1, new float[]{
                point.x, point.y
        }, 0);
    }

    protected PointF toNormalizedPoint(PointF srcPointF, boolean isOpenGL) {
        float x = srcPointF.x / inputWidth;
        // With isOpenGL the y value is kept as is; otherwise it is flipped. For example, y=320 on
        // a 1280-high input gives 0.25, or 0.75 when flipped.
        float y = isOpenGL ? srcPointF.y / inputHeight : 1.0f - (srcPointF.y / inputHeight);
        return new PointF(x, y);
    }

    protected PointF midpointNormalized(PointF src1, PointF src2, boolean isOpenGL) {
        // Averaging and normalizing happen in one step, since dividing the sum by twice the size
        // equals dividing the mean by the size: x 100 and 140 on width 720 give 240/1440 = 0.167.
        float x = (src1.x + src2.x) / (inputWidth * 2);
        float y = isOpenGL ? (src1.y + src2.y) / (inputHeight * 2) : 1.0f - ((src1.y + src2.y) / (inputHeight * 2));
        return new PointF(x, y);
    }

    protected float distanceScaled(PointF src1, PointF src2, float scale, int inputMode) {
        float dx = src1.x - src2.x;
        float dy = src1.y - src2.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // orientations 1 and 3 are measured against the width, all others against the height
        float imageSize = (inputMode == 1 || inputMode == 3) ? inputWidth : inputHeight;
        return scale * distance / imageSize;
    }

    protected PointF[] getLandmarks() {
        // Only the first face is used, so callers need at least one face; hasNoFaces reports when
        // there is none.
        return faceData.getFaces()[0].getLandmarks();
    }

    public boolean hasNoFaces() {
        Face[] faces = faceData.getFaces();
        // A failed detection counts as no faces even when the array holds entries.
        return (!faceData.isSuccess()
                || faces == null
                || faces.length == 0);
    }

    @Override
    protected float getAspectRatio() {
        // Height over width, with a cast to avoid integer division: a 720x1280 input gives 1.78.
        return inputHeight / (float) inputWidth;
    }

    protected void onPrepare() {
    }
}
