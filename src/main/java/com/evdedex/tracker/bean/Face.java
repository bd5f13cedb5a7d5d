/*
 * Holds one detected face: head angles, bounding rectangle, landmark points and the open or closed
 * state of the mouth and each eye.
 */
package com.evdedex.tracker.bean;

import android.graphics.PointF;

public class Face {

    public float angleX;
    public float angleY;
    public float angleZ;

    public FaceRect bounds;
    public cv_pointf_t[] landmarks;
    public boolean mouthOpen;
    public boolean leftEyeOpen;
    public boolean rightEyeOpen;
    @Override
    public String toString() {
        return "Face Rect:" + bounds;
    }

    /**
     * Multiplies each landmark in place, so a second call compounds the scale; landmarks must be
     * non-null.
     */
    public void scaleLandmarks(float xScale, float yScale) {
        final cv_pointf_t[] allPoints = landmarks;
        for (cv_pointf_t point : allPoints) {
            point.x *= xScale;
            point.y *= yScale;
        }
    }

    public PointF[] getLandmarks() {
        return landmarks;
    }
}
