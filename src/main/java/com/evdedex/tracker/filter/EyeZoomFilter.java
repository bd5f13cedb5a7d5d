/*
 * Enlarges eye regions by feeding a fragment shader, loaded from a raw resource, with uniforms
 * recomputed from face landmarks on every frame. The base class calls initLocations after
 * initialization and drawFrame before each draw. This filter extends both: it adds five uniform
 * locations, then sends two eye centers, one shared radius, the aspect ratio and the scale.
 * Landmark coordinates are in input pixels and are normalized by the base-class helpers.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.evdedex.gpuimage.R;
import com.evdedex.util.GlUtils;

import java.nio.FloatBuffer;

public class EyeZoomFilter extends FaceTrackFilter {

    private int scaleLocation;
    private int radiusLocation;
    private int centerLocation;
    private int newCenterLocation;
    private int aspectLocation;
    /**
     * Zoom strength; onInitialized and every drawFrame resend the last value given to setScale.
     */
    private float scale = 0.05f;

    public EyeZoomFilter() {
        super("uniform mat4 uMVPMatrix;\n" +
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
                GlUtils.loadShader(R.raw.d_eye)
        );
    }


    @Override
    protected void initLocations() {
        super.initLocations();
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        radiusLocation = GLES20.glGetUniformLocation(program, "radius");
        centerLocation = GLES20.glGetUniformLocation(program, "center");
        newCenterLocation = GLES20.glGetUniformLocation(program, "newcenter");
        aspectLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
    }
    @Override
    public void onInitialized() {
        super.onInitialized();
        setScale(scale);
    }

    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexCount, FloatBuffer texCoords, int coordsPerTexCoord) {
        // The base call sends the MVP matrix before the eye uniforms are set.
        super.drawFrame(mvpMatrix, vertexBuffer, coordsPerVertex, vertexCount, texCoords, coordsPerTexCoord);

            PointF[] landmarks = getLandmarks();

            // Indices 37/40 and 44/47 form two pairs, and the midpoint of each pair becomes a
            // center. For example, points (100,200) and (140,200) on a 720x1280 input give center
            // (0.167, 0.156).
            PointF eyeLeftPoint0 = landmarks[37];
            PointF eyeLeftPoint1 = landmarks[40];
            PointF eyeRightPoint0 = landmarks[44];
            PointF eyeRightPoint1 = landmarks[47];
            PointF center = midpointNormalized(eyeLeftPoint0, eyeLeftPoint1, true);
            PointF newCenter = midpointNormalized(eyeRightPoint0, eyeRightPoint1, true);

            // Only the first pair sets the radius, and both centers share it. It is twice that
            // pair's distance over the side chosen by orientation; continuing the example with
            // orientation 0, 2*40/1280 = 0.0625.
            float radius = distanceScaled(eyeLeftPoint0, eyeLeftPoint1, 2.0f, faceData.getImageOrientation());
            setRadius(radius);
            setCenter(center);
            setNewCenter(newCenter);
            setAspect(getAspectRatio());
            setScale(scale);
    }

    private void setAspect(float aspectRatio) {
        setFloat(aspectLocation, aspectRatio);
    }

    public void setRadius(float radius) {
        setFloat(radiusLocation, radius);
    }

    public void setScale(float scale) {
        this.scale = scale;
        setFloat(scaleLocation, scale);
    }

    public void setCenter(PointF center) {
        setPoint(centerLocation, center);
    }

    public void setNewCenter(PointF center) {
        setPoint(newCenterLocation, center);
    }
}
