/*
 * Pairs a bitmap with a rectangle; FrameState queues these one at a time.
 */
package com.evdedex.tracker.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class FrameImage {
    public Bitmap bitmap;
    public RectF rect;
}
