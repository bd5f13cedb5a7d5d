/*
 * Combines two eye enlargements and a face reshaping term in one inline fragment shader, driven by
 * landmark uniforms set on every frame. drawFrame first calls the base to send the matrix. It then
 * computes normalized eye centers and a shared radius the same way as the eye filter, a fixed
 * scale, and a second radius plus three points used by the face term. For each pixel the shader
 * moves the sample point toward each eye center that lies within the radius. If instead the pixel
 * lies within newradius of nosepoint, on the side the rotated facepoint-to-facepoint2 vector
 * points to, it samples a point pushed away from nosepoint and returns early.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class FaceWarpFilter extends FaceTrackFilter {
    private int scaleLocation;
    private int radiusLocation;
    private int centerLocation;
    private int newCenterLocation;
    private int aspectLocation;
    private int newRadiusLocation;
    private int facePointLocation;
    private int facePoint2Location;
    private int nosePointLocation;
    public FaceWarpFilter() {
        // For the eyes, scaley = scale/4/sqrt(radius). With scale 0.5 and radius 0.0625 that gives
        // 0.125/0.25 = 0.5, so percent is 0.25 at a center and 1 at the radius, leaving no seam at
        // the edge. For the face, face_dist is measured after stretching y about nosepoint.y by
        // aspectRatio. mat2(0,1,-1,0) turns (x,y) into (-y,x), a quarter turn. result is the
        // cosine between that turned vector and the direction toward nosepoint, and only positive
        // results apply; percent = 1 + (newradius - face_dist)/newradius * scale/sqrt(newradius) *
        // result.
        super(
                "uniform mat4 uMVPMatrix;\n" +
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
                        " uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        " uniform highp float aspectRatio;\n" +
                        " uniform highp vec2 center;\n" +
                        " uniform highp vec2 newcenter;\n" +
                        " uniform highp vec2 facepoint;\n" +
                        " uniform highp vec2 facepoint2;\n" +
                        " uniform highp vec2 nosepoint;\n" +
                        " uniform highp float radius;\n" +
                        " uniform highp float newradius;\n" +
                        " uniform highp float scale;\n" +
                        "\n" +
                        " void main()\n" +
                        " {\n" +
                        "    highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + nosepoint.y - nosepoint.y * aspectRatio));\n" +
                        "    highp vec2 textureCoordinateToUse_eye = vec2(textureCoordinate.x, textureCoordinate.y);\n" +
                        "    highp float dist = distance(center, textureCoordinateToUse_eye);\n" +
                        "    highp float newdist = distance(newcenter, textureCoordinateToUse_eye);\n" +
                        "    highp float face_dist = distance(nosepoint, textureCoordinateToUse);\n" +
                        "     \n" +
                        "    highp vec2 vecHorizon = vec2(facepoint - facepoint2);\n" +
                        "     highp mat2 modelrot = mat2(0,1,-1,0);\n" +
                        "     highp vec2 horizonRot = modelrot * vecHorizon;\n" +
                        "     \n" +
                        "    textureCoordinateToUse = textureCoordinate;\n" +
                        "     \n" +
                        "     highp vec2 vecY = normalize(horizonRot);\n" +
                        "     highp vec2 vecCoordinate = normalize(nosepoint - textureCoordinate);\n" +
                        "     highp float result = dot(vecY,vecCoordinate);\n" +
                        "    \n" +
                        "     \n" +
                        "    highp float scaley = scale / 4.0 / sqrt(radius);\n" +
                        "    if (dist < radius * 1.0)\n" +
                        "    {\n" +
                        "        textureCoordinateToUse_eye -= center;\n" +
                        "        highp float percent = 1.0 - ((radius - dist) / radius) * scaley;\n" +
                        "        percent = percent * percent;\n" +
                        "        \n" +
                        "        textureCoordinateToUse_eye = textureCoordinateToUse_eye * percent;\n" +
                        "        textureCoordinateToUse_eye += center;\n" +
                        "    }\n" +
                        "     if (newdist < radius * 1.0)\n" +
                        "     {\n" +
                        "         textureCoordinateToUse_eye -= newcenter;\n" +
                        "         highp float percent = 1.0 - ((radius - newdist) / radius) * scaley;\n" +
                        "         percent = percent * percent;\n" +
                        "         \n" +
                        "         textureCoordinateToUse_eye = textureCoordinateToUse_eye * percent;\n" +
                        "         textureCoordinateToUse_eye += newcenter;\n" +
                        "     }\n" +
                        "     \n" +
                        "     if (face_dist < newradius && result > 0.0)\n" +
                        "     {\n" +
                        "         highp float scalex = scale / sqrt(newradius);\n" +
                        "         textureCoordinateToUse -= nosepoint;\n" +
                        "         highp float percent = 1.0 + ((newradius - face_dist) / (newradius)) * scalex * result;\n" +
                        "         textureCoordinateToUse = textureCoordinateToUse * percent;\n" +
                        "         textureCoordinateToUse += nosepoint;\n" +
                        "         \n" +
                        "         gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n" +
                        "         return;\n" +
                        "     }\n" +
                        "    \n" +
                        "    gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse_eye );\n" +
                        " }\n"
        );
    }


    @Override
    protected void initLocations() {
        // Adds nine locations after the base matrix location; the names must match the uniform
        // names in the inline shader.
        super.initLocations();
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        radiusLocation = GLES20.glGetUniformLocation(program, "radius");
        centerLocation = GLES20.glGetUniformLocation(program, "center");
        newCenterLocation = GLES20.glGetUniformLocation(program, "newcenter");
        aspectLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
        newRadiusLocation = GLES20.glGetUniformLocation(program, "newradius");
        facePointLocation = GLES20.glGetUniformLocation(program, "facepoint");
        facePoint2Location = GLES20.glGetUniformLocation(program, "facepoint2");
        nosePointLocation = GLES20.glGetUniformLocation(program, "nosepoint");
    }

    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexCount, FloatBuffer texCoords, int coordsPerTexCoord) {
        super.drawFrame(mvpMatrix, vertexBuffer, coordsPerVertex, vertexCount, texCoords, coordsPerTexCoord);
        PointF[] landmarks = getLandmarks();

        PointF eyeLeftPoint0 = landmarks[37];
        PointF eyeLeftPoint1 = landmarks[40];
        PointF eyeRightPoint0 = landmarks[44];
        PointF eyeRightPoint1 = landmarks[47];
        // isOpenGL is true, so landmark y values reach the shader unflipped.
        PointF center = midpointNormalized(eyeLeftPoint0, eyeLeftPoint1, true);
        PointF newCenter = midpointNormalized(eyeRightPoint0, eyeRightPoint1, true);
        float radius = distanceScaled(eyeLeftPoint0, eyeLeftPoint1, 2.0f, faceData.getImageOrientation());
        setRadius(radius);
        setCenter(center);
        setNewCenter(newCenter);

        // Sends height over width, which the face term uses to stretch y around nosepoint.
        setAspect(getAspectRatio());  // 获取图像比例

        // A fixed strength resent on every frame; no field keeps it, so setScale only lasts until
        // the next draw.
        float scale = 0.5f;
        setScale(scale);

        PointF leftEyebrowPoint = landmarks[33];
        PointF nosePoint = landmarks[36];
        PointF rightEyebrowPoint = landmarks[45];
        PointF nosePointAsCenter = toNormalizedPoint(nosePoint, true);
        // The uniforms are filled by index, not by the local names: facepoint gets landmark 36,
        // facepoint2 gets landmark 45, and nosepoint, the center of the face term, gets landmark
        // 33.
        PointF leftEyebrowPointAsCenter = toNormalizedPoint(rightEyebrowPoint, true);
        PointF rightEyebrowPointAsCenter = toNormalizedPoint(leftEyebrowPoint, true);
        // newradius is 1.3 times the distance between landmarks 36 and 45 over the side chosen by
        // orientation. For example, 200 px on a 1280 height gives 0.203.
        setNewRadius(distanceScaled(nosePoint, rightEyebrowPoint, 1.3f, faceData.getImageOrientation()));
        setFacePoint(nosePointAsCenter);
        setFacePoint2(leftEyebrowPointAsCenter);
        setNosePoint(rightEyebrowPointAsCenter);
    }

    private void setAspect(float aspectRatio) {
        setFloat(aspectLocation, aspectRatio);
    }

    public void setRadius(float radius) {
        setFloat(radiusLocation, radius);
    }

    public void setScale(float scale) {
        setFloat(scaleLocation, scale);
    }

    public void setCenter(PointF center) {
        setPoint(centerLocation, center);
    }

    public void setNewCenter(PointF center) {
        setPoint(newCenterLocation, center);
    }

    public void setNewRadius(float radius) {
        setFloat(newRadiusLocation, radius);
    }

    public void setFacePoint(PointF center) {
        setPoint(facePointLocation, center);
    }

    public void setFacePoint2(PointF center) {
        setPoint(facePoint2Location, center);
    }

    public void setNosePoint(PointF center) {
        setPoint(nosePointLocation, center);
    }
}
