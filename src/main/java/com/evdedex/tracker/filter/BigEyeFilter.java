/*
 * Magnifies the image inside an ellipse around one tracked landmark by pulling texture lookups
 * toward that point. The constructor supplies a pass-through vertex shader and a fragment shader
 * that tests each pixel against an ellipse aligned with the line between two other landmarks.
 * initLocations caches the uniform handles, and the handle fields stay 0 until it runs. Each
 * drawFrame call, after the base drawFrame returns, reads the current landmarks, normalizes them
 * and writes radius, center, axis points, aspect ratio and a fixed 0.3 scale into those uniforms.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class BigEyeFilter extends FaceTrackFilter {

    /**
     * Uniform handles are filled once by initLocations from the linked program, then reused by the
     * setters on every frame.
     */
    private int radiusLocation;
    private int scaleLocation;
    private int centerLocation;
    private int centerBottomLocation;
    private int aspectRatioLocation;
    private int newRadiusLocation;
    private int leftPointLocation;
    private int rightPointLocation;

    public BigEyeFilter() {
        // The fragment shader projects the pixel-to-center vector onto the unit direction between
        // rightpoint and leftpoint (disX) and onto its perpendicular (disY), then computes fRad =
        // disX²/radius² + disY²/newradius². Pixels with fRad <= 1 sample at center + offset*newR,
        // and all others sample unchanged. Example: radius 0.1, newradius 0.05, scale 0.3, and a
        // pixel 0.05 from center along the axis give fRad 0.25 and scalex ≈ 0.949. Then newR = 1 -
        // 0.5*0.949*0.75 ≈ 0.644, so the pixel shows texture from 64% of its distance and the area
        // looks enlarged.
        super( "" +
                        "uniform mat4 uMVPMatrix;\n"+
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

                " varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        " uniform highp float aspectRatio;\n" +
                        " uniform highp vec2 center;\n" +
                        " uniform highp vec2 centerbottom;\n" +
                        " uniform highp vec2 leftpoint;\n" +
                        " uniform highp vec2 rightpoint;\n" +
                        " uniform highp float radius;\n" +
                        " uniform highp float newradius;\n" +
                        " uniform highp float scale;\n" +
                        " \n" +
                        " void main()\n" +
                        " {\n" +
                        "     highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + center.y - center.y * aspectRatio));\n" +
                        "     highp float dist = distance(center, textureCoordinateToUse);\n" +
                        "     highp float dist_new = distance(centerbottom, textureCoordinateToUse);\n" +
                        "     textureCoordinateToUse = textureCoordinate;\n" +
                        "     \n" +
                        "     // 按照眼睛的平行线作为参考\n" +
                        "     highp vec2 vecHorizon = normalize(vec2(leftpoint.x - rightpoint.x, leftpoint.y - rightpoint.y));\n" +
                        "     highp vec2 vecCoordinate = normalize(center - textureCoordinate);\n" +
                        "     highp float cosangleV = dot(vecHorizon,vecCoordinate);\n" +
                        "     \n" +
                        "     highp float disVecCoordinate = length(center - textureCoordinate);\n" +
                        "     highp float disX = cosangleV*disVecCoordinate;\n" +
                        "     highp float disY = sqrt(disVecCoordinate*disVecCoordinate - disX*disX);\n" +
                        "     highp float fRad = disX*disX / (radius*radius) + disY*disY /(newradius*newradius);\n" +
                        "\n" +
                        "     if (fRad <= 1.0)\n" +
                        "     {\n" +
                        "         highp float tx = textureCoordinate.x - center.x;\n" +
                        "         highp float ty = textureCoordinate.y - center.y;\n" +
                        "         \n" +
                        "         \n" +
                        "         \n" +
                        "         highp float newR = 1.0;\n" +
                        "         if (radius > newradius)\n" +
                        "         {\n" +
                        "             highp float scalex = scale/sqrt(radius);\n" +
                        "             newR = 1.0 - ((radius - disVecCoordinate) / radius) * scalex * (1.0 - fRad);\n" +
                        "         }\n" +
                        "         else\n" +
                        "         {\n" +
                        "             highp float scalex = scale/sqrt(newradius);\n" +
                        "             newR = 1.0 - ((newradius - disVecCoordinate) / newradius) * scalex * (1.0 - fRad);\n" +
                        "         }\n" +
                        "         \n" +
                        "         highp float newX = center.x + tx * newR;\n" +
                        "         highp float newY = center.y + ty * newR;\n" +
                        "         \n" +
                        "         gl_FragColor = texture2D(inputImageTexture, vec2(newX, newY));\n" +
                        "         return;\n" +
                        "     }\n" +
                        "\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate );\n" +
                        " }\n");    }

    @Override
    protected void initLocations() {
        super.initLocations();
        // glGetUniformLocation returns -1 for a name the linked program does not keep active, and
        // GL ignores glUniform calls made with -1, so that setter silently does nothing.
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        radiusLocation = GLES20.glGetUniformLocation(program, "radius");
        centerLocation = GLES20.glGetUniformLocation(program, "center");
        centerBottomLocation = GLES20.glGetUniformLocation(program, "centerbottom");
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
        newRadiusLocation = GLES20.glGetUniformLocation(program, "newradius");
        leftPointLocation = GLES20.glGetUniformLocation(program, "leftpoint");
        rightPointLocation = GLES20.glGetUniformLocation(program, "rightpoint");

    }

    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexStride, int vertexOffset, FloatBuffer texCoordBuffer, int texCoordStride) {
        super.drawFrame(mvpMatrix, vertexBuffer, vertexStride, vertexOffset, texCoordBuffer, texCoordStride);

        // The fixed indices below must exist in this array, or the access throws
        // ArrayIndexOutOfBoundsException.
        PointF[] landmarkPoints = getLandmarks();

        PointF left_1 = landmarkPoints[33];
        PointF left_2 = landmarkPoints[27];
        PointF right_1 = landmarkPoints[36];
        PointF right_2 = landmarkPoints[45];
        // The normalized copies go to the shader as positions, while the raw points feed the
        // distance calculations below.
        PointF _left_1 = toNormalizedPoint(left_1,true);
        PointF _left_2 = toNormalizedPoint(left_2,true);
        PointF _right_1 = toNormalizedPoint(right_1, true);
        PointF _right_2 = toNormalizedPoint(right_2, true);

        // The along-axis semi-axis comes from landmarks 36 and 45 with factor 1.3 and is doubled
        // when passed to setRadius. The perpendicular one comes from landmarks 33 and 27 with
        // factor 1, and the shader uses the larger of the two for the falloff strength.
        float radius = distanceScaled(right_1,right_2,1.3f,faceData.getImageOrientation());
        float newRadius = distanceScaled(left_1,left_2,1,faceData.getImageOrientation());

        setRadius(radius*2.0f);//单个眼睛的半径直径
        setCenter(_left_1);
        setCenterBottom(_left_2);
        setAspectRatio(getAspectRatio());
        // Scale 0.3 is fixed here: at 0, newR stays 1 and the inside of the ellipse is copied
        // unchanged, while larger values pull lookups closer to center.
        setScale(0.3f);
        setNewRadius(newRadius);
        // Swapping leftpoint and rightpoint only flips the axis direction, which the squared terms
        // in the shader cancel out.
        setLeftPoint(_right_1);
        setRightPoint(_right_2);
    }

    private void setAspectRatio(float value) {
        setFloat(aspectRatioLocation, value);
    }

    /**
     * Each setter forwards its value with the handle cached by initLocations. drawFrame rewrites
     * all eight values every frame, so a value set from outside lasts only until the next frame.
     */
    public void setRadius(float radius) {
        setFloat(radiusLocation, radius);
    }
    public void setScale(float scale) {
        setFloat(scaleLocation, scale);
    }
    public void setCenter(PointF point) {
        setPoint(centerLocation, point);
    }

    public void setCenterBottom(PointF point) {
        setPoint(centerBottomLocation, point);
    }
    public void setNewRadius(float radius) {
        setFloat(newRadiusLocation, radius);
    }

    public void setLeftPoint(PointF point) {
        setPoint(leftPointLocation, point);
    }

    public void setRightPoint(PointF point) {
        setPoint(rightPointLocation, point);
    }
}
