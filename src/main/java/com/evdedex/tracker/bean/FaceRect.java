package com.evdedex.tracker.bean;

/**
 * A face's bounding box in image pixels.
 */
public class FaceRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public String toString() {
        return "FaceRect(" + left + ", " + top + " - " + right + ", " + bottom + ")";
    }
}
