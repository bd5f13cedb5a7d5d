/*
 * Immutable width and height pair compared by value; size() gives the pixel count, so 640x480
 * gives 307200.
 */
package com.prisatro.call_base.camera;

public class Resolution {
    private final int mWidth;
    private final int mHeight;

    public Resolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int width() {
        return mWidth;
    }

    public int height() {
        return mHeight;
    }

    public int size() {
        return mHeight * mWidth;
    }

    @Override
    public int hashCode() {
        return (mWidth << 16) | mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Resolution) {
            if (o == this) {
                return true;
            }
            Resolution other = (Resolution)o;
            return (other.mHeight == mHeight && other.mWidth == mWidth);
        }
        return false;
    }

    @Override
    public String toString() {
        return "" + mWidth + "x" + mHeight;
    }
}
