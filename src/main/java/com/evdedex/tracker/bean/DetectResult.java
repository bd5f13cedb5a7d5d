/*
 * Carries the outcome of one detection pass: a return code where zero means success, the detected
 * faces, and flags for orientation and whether the result was resolved. scaleFaces rescales every
 * face's landmarks at most once per instance.
 */
package com.evdedex.tracker.bean;

public class DetectResult {
    public static DetectResult ERROR_RESULT = new DetectResult(-1001);
    int retCode;
    int faceCount;
    Face[] faces;
    private boolean pointsScaled = false;
    private boolean resolved;
    private int imageOrientation;

    /**
     * Builds a result with no faces and a face count of zero, as ERROR_RESULT does.
     */
    public DetectResult(int retCode) {
        this(retCode, 0, new Face[0]);
    }

    public DetectResult(int retCode, int faceCnt, Face[] faces) {
        this.retCode = retCode;
        this.faceCount = faceCnt;
        this.faces = faces;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public Face[] getFaces() {
        return faces;
    }

    public boolean isSuccess() {
        return retCode == 0;
    }

    @Override
    public String toString() {
        return String.format("RetCode:%s,face count:%s", retCode, faceCount);
    }

    /**
     * The pointsScaled flag turns repeat calls into no-ops, so landmarks are never multiplied
     * twice. Only the first faceCount entries are touched, so faceCount must not exceed
     * faces.length.
     */
    public void scaleFaces(float xScale, float yScale) {
        if (pointsScaled) return;
        pointsScaled = true;

        for (int i = 0; i < faceCount; i++) {
            Face face = faces[i];
            face.scaleLandmarks(xScale, yScale);
        }
    }

    public int getImageOrientation() {
        return imageOrientation;
    }

    public void setImageOrientation(int imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public boolean isResolved() {
        return resolved;
    }
}
