package com.zalnomex.gif;

import android.graphics.Bitmap;

/**
 * Contract for any 'frame' backend
 */
public interface FrameSource {
    /** see {@link android.graphics.Movie#width()} */
    int getWidth();

    /** see {@link android.graphics.Movie#height()} */
    int getHeight();

    /** see {@link android.graphics.Movie#isOpaque()} */
    boolean isOpaque();

    boolean mayHaveBlending();

    int getFrameCount();
    /**
     * Draws into a bitmap the caller supplies; nothing is returned.
     */
    void drawFrame(int frame, Bitmap target);
    long getFrameDuration(int frame);
    int lastKeyFrameInRange(int fromFrame, int toFrame);
    void release();
}
